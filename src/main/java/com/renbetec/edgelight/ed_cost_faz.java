package com.renbetec.edgelight;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Settings observer that refreshes the engine's auto-rotate state on every change. Only
 * videocontentbb is used in onChange.
 */
class ed_cost_faz extends ContentObserver {
    final VideoLiveWallpaper_faz.WallpaperEngine videocontentcc;
    final VideoLiveWallpaper_faz.WallpaperEngine videocontentbb;
    final VideoLiveWallpaper_faz videocontent1;

    /**
     * The engine passes itself for both engine arguments and a null handler.
     */
    public ed_cost_faz(VideoLiveWallpaper_faz.WallpaperEngine videoWallpaperEngine, VideoLiveWallpaper_faz.WallpaperEngine observedEngine, Handler handler, VideoLiveWallpaper_faz videocontent) {
        super(handler);
        videocontentcc = videoWallpaperEngine;
        videocontentbb = observedEngine;
        videocontent1 = videocontent;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        videocontentbb.methodClass();
    }
}
