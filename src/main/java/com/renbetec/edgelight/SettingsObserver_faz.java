/*
 * Turns every content-change notification, whatever its URI or selfChange flag, into one
 * updateAutoRotate call on the observed engine.
 */
package com.renbetec.edgelight;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Settings observer that refreshes the engine's auto-rotate state on every change. Only
 * observedEngine is used in onChange.
 */
class SettingsObserver_faz extends ContentObserver {
    final VideoLiveWallpaper_faz.WallpaperEngine engine;
    final VideoLiveWallpaper_faz.WallpaperEngine observedEngine;
    final VideoLiveWallpaper_faz service;

    /**
     * The engine passes itself for both engine arguments and a null handler.
     */
    public SettingsObserver_faz(VideoLiveWallpaper_faz.WallpaperEngine engine, VideoLiveWallpaper_faz.WallpaperEngine observedEngine, Handler handler, VideoLiveWallpaper_faz service) {
        super(handler);
        this.engine = engine;
        this.observedEngine = observedEngine;
        this.service = service;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Because the engine passes a null handler, this runs on the thread that delivers the
        // notification rather than the main thread.
        observedEngine.updateAutoRotate();
    }
}
