/*
 * Reacts to any broadcast it is registered for by opening the system live-wallpaper preview for
 * BorderlightWallpaperService_faz, then setting the ISLOCK preference and starting the lockscreen
 * service through the Lockscreen_faz singleton. All three steps share one try block, so a failure
 * at any step skips the ones after it and is only logged.
 */
package com.renbetec.edgelight;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renbetec.edgelight.lockscreen.Lockscreen_faz;
import com.renbetec.edgelight.lockscreen.SharedPreferencesUtil_faz;

public class BroadcastReceiver_faz extends BroadcastReceiver {
        private static final String TAG = "LoveEdge_SensorRestartBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
               Log.i(TAG, "Service Stops, let's restart again.");
                try {
                        // The extra names this app's own wallpaper component, so the system opens
                        // the preview for it instead of a general chooser.
                        Intent intentChangeWall = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intentChangeWall.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(context, BorderlightWallpaperService_faz.class));
                        // A receiver's context is no activity: without a new task the call throws.
                        intentChangeWall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentChangeWall);

                    SharedPreferencesUtil_faz.setBoolean("ISLOCK",true);
                    Lockscreen_faz lockscreen = Lockscreen_faz.getInstance(context);
                    lockscreen.startLockscreenService();
                } catch (Exception e) {
                    Log.e(TAG, "Restart failed", e);
                }
            }

        }
