/*
 * Turns screen-off broadcasts into at most one overlay window at a time. showOverlay gives up when
 * a window is already up, ISLOCK is off or overlays are not allowed; otherwise it adds a
 * full-screen view that redraws the border every 40 ms through drawBorder. Only removeOverlay
 * clears the field, either on a tap or in onDestroy.
 */
package com.renbetec.edgelight.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.renbetec.edgelight.BorderlightWallpaperService_faz;
import com.renbetec.edgelight.BroadcastReceiver_faz;

/**
 * While it runs, each screen-off puts the border light over everything as an overlay window when
 * "ISLOCK" is set and overlay drawing is allowed; a tap removes it. Once destroyed it asks
 * BroadcastReceiver_faz to start it again.
 */
public class LockscreenService_faz extends Service {
    private View overlay;
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showOverlay();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off is delivered only to receivers registered at runtime, so this one must stay
        // registered for the service's lifetime; onDestroy unregisters it.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after killing it, which runs onCreate
        // again and re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void showOverlay() {
        if (overlay != null || !SharedPreferencesUtil_faz.getBoolean("ISLOCK") || !Settings.canDrawOverlays(this)) {
            return;
        }
        overlay = new View(this) {
            float angle;

            @Override
            protected void onDraw(Canvas canvas) {
                BorderlightWallpaperService_faz.drawBorder(getContext(), canvas, angle);
                // Each onDraw schedules the next one, 3 degrees on after 40 ms, so the view
                // animates by itself until it is removed.
                angle = (angle + 3) % 360;
                postInvalidateDelayed(40);
            }
        };
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeOverlay();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
    }

    void removeOverlay() {
        if (overlay != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
            // Clearing the field lets the next screen-off add a fresh window.
            overlay = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        removeOverlay();
        sendBroadcast(new Intent(this, BroadcastReceiver_faz.class));
        super.onDestroy();
    }
}
