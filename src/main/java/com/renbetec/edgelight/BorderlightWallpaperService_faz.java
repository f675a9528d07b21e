/*
 * Paints an edge light as a live wallpaper. drawBorder builds each frame from nothing but a
 * context, a canvas and an angle, and it rereads the prefs every time, so new colours show on the
 * next frame; the lockscreen overlay shares it. BorderEngine's surface and visibility callbacks
 * feed drawFrame, which draws, steps the angle and reposts itself until the engine is hidden or
 * loses its surface.
 */
package com.renbetec.edgelight;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that lights the screen's edges: an animated border in the four saved colours,
 * with a notch at the top centre when enabled.
 */
public class BorderlightWallpaperService_faz extends WallpaperService {
    /** Colours until a style has been picked. */
    static final int[] DEFAULT_COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    @Override
    public Engine onCreateEngine() {
        return new BorderEngine();
    }

    /**
     * Draws one frame of the border light over black: "<package>.color.1".."4" from the prefs file
     * named after the package as a gradient turned by angle degrees, along the canvas's edges with
     * rounded corners, dipping into a notch at the top centre when "<package>.enablenotch" is
     * true. The lockscreen overlay draws through this too.
     */
    public static void drawBorder(Context context, Canvas canvas, float angle) {
        String key = context.getPackageName();
        SharedPreferences prefs = context.getSharedPreferences(key, MODE_PRIVATE);
        // There are five slots because the fifth repeats the first: the sweep then ends on the
        // colour it starts with and shows no seam at the join.
        int[] colors = new int[5];
        for (int i = 0; i < 4; i++) {
            colors[i] = prefs.getInt(key + ".color." + (i + 1), DEFAULT_COLORS[i]);
        }
        colors[4] = colors[0];
        float w = canvas.getWidth(), h = canvas.getHeight(), cx = w / 2;
        // The stroke is a fortieth of the width, and the outline runs half a stroke in from every
        // edge, so the whole stroke stays on the canvas; d is the diameter of each corner arc. For
        // w = 1080 this gives stroke 27, s 13.5 and d 216.
        float stroke = w / 40, s = stroke / 2, d = 2 * w / 10;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Null positions space the five colours evenly at 0, 0.25, 0.5, 0.75 and 1 of a turn about
        // the canvas centre.
        SweepGradient gradient = new SweepGradient(cx, h / 2, colors, null);
        Matrix turn = new Matrix();
        turn.setRotate(angle, cx, h / 2);
        gradient.setLocalMatrix(turn);
        paint.setShader(gradient);

        // Clockwise from the top centre; each arcTo also draws the straight edge leading to it.
        boolean notch = prefs.getBoolean(key + ".enablenotch", false);
        // For w = 1080 the notch reaches 180 px either side of centre and dips 60 px, and its
        // sides slant over 60 px.
        float notchHalf = w / 6, notchDepth = w / 18;
        Path path = new Path();
        if (notch) {
            path.moveTo(cx, s + notchDepth);
            path.lineTo(cx + notchHalf - notchDepth, s + notchDepth);
            path.lineTo(cx + notchHalf, s);
        } else {
            path.moveTo(cx, s);
        }
        // Angle 270 is the top of the oval and positive sweeps run clockwise, so these four calls
        // turn the corners in order: top-right, bottom-right, bottom-left, top-left.
        path.arcTo(new RectF(w - s - d, s, w - s, s + d), 270, 90);
        path.arcTo(new RectF(w - s - d, h - s - d, w - s, h - s), 0, 90);
        path.arcTo(new RectF(s, h - s - d, s + d, h - s), 90, 90);
        path.arcTo(new RectF(s, s, s + d, s + d), 180, 90);
        if (notch) {
            path.lineTo(cx - notchHalf, s);
            path.lineTo(cx - notchHalf + notchDepth, s + notchDepth);
        }
        path.close();
        canvas.drawColor(Color.BLACK);
        canvas.drawPath(path, paint);
    }

    /** Draws a frame every 40 ms while visible and while it has a surface. */
    class BorderEngine extends Engine {
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private SurfaceHolder holder;
        private boolean visible;
        private float angle;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.holder = null;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            drawFrame();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        void drawFrame() {
            // Any queued run is cancelled first, so however many callbacks call drawFrame, at most
            // one frame is ever pending.
            handler.removeCallbacks(drawRunner);
            if (!visible || holder == null) {
                return;
            }
            // lockCanvas may return null, and posting in finally keeps a throwing draw from
            // leaving the canvas locked.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawBorder(BorderlightWallpaperService_faz.this, canvas, angle);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // A step of 3 degrees per 40 ms frame gives 120 frames, or 4.8 s, per turn; the modulo
            // keeps the angle below 360.
            angle = (angle + 3) % 360;
            handler.postDelayed(drawRunner, 40);
        }
    }
}
