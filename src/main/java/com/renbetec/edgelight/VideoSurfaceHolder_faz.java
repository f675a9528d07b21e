/*
 * Gives a consumer the engine's surface through a wrapper that keeps no state beyond the wrapped
 * holder. Sizing, format, callbacks and canvas locks therefore all act on that one surface and
 * stay visible to the engine. The constructor sets the push-buffer type on the wrapped holder
 * before the wrapper is handed out.
 */
package com.renbetec.edgelight;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * SurfaceHolder that forwards every call to the engine's holder, except setKeepScreenOn.
 */
public class VideoSurfaceHolder_faz implements SurfaceHolder {
    final String CLASS_NAME = VideoSurfaceHolder_faz.class.getCanonicalName();
    private SurfaceHolder scholder;

    /**
     * Ignored, so a player drawing through this holder cannot keep the screen on via it.
     */
    @Override // android.view.SurfaceHolder
    public void setKeepScreenOn(boolean screenOn) {
    }

    /**
     * The holder must not be null, because the constructor calls it at once.
     */
    public VideoSurfaceHolder_faz(SurfaceHolder surfaceHolder) {
        this.scholder = surfaceHolder;
        // The same type the engine sets when its surface is created or changed.
        this.scholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override // android.view.SurfaceHolder
    public void addCallback(SurfaceHolder.Callback callback) {
        this.scholder.addCallback(callback);
    }

    @Override // android.view.SurfaceHolder
    public Surface getSurface() {
        return this.scholder.getSurface();
    }

    @Override // android.view.SurfaceHolder
    public Rect getSurfaceFrame() {
        return this.scholder.getSurfaceFrame();
    }

    @Override // android.view.SurfaceHolder
    public boolean isCreating() {
        return this.scholder.isCreating();
    }

    @Override // android.view.SurfaceHolder
    public Canvas lockCanvas() {
        // Each lock here must be matched by one unlockCanvasAndPost, either here or on the wrapped
        // holder, since both reach the same surface.
        return this.scholder.lockCanvas();
    }

    @Override // android.view.SurfaceHolder
    public Canvas lockCanvas(Rect rect) {
        return this.scholder.lockCanvas(rect);
    }

    @Override // android.view.SurfaceHolder
    public void removeCallback(SurfaceHolder.Callback callback) {
        // Callbacks live on the wrapped holder, so removing one needs the same Callback object
        // that addCallback received.
        this.scholder.removeCallback(callback);
    }

    @Override // android.view.SurfaceHolder
    public void setFixedSize(int width, int height) {
        this.scholder.setFixedSize(width, height);
    }

    @Override // android.view.SurfaceHolder
    public void setFormat(int format) {
        this.scholder.setFormat(format);
    }

    @Override // android.view.SurfaceHolder
    public void setSizeFromLayout() {
        this.scholder.setSizeFromLayout();
    }

    @Override // android.view.SurfaceHolder
    public void setType(int type) {
        // Calling setType after construction can replace the push-buffer type set in the
        // constructor.
        this.scholder.setType(type);
    }

    @Override // android.view.SurfaceHolder
    public void unlockCanvasAndPost(Canvas canvas) {
        this.scholder.unlockCanvasAndPost(canvas);
    }
}
