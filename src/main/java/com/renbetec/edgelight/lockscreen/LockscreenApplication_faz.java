/*
 * Order matters here. The prefs are initialised before any reader, and lockscreenUtil must exist
 * before Lockscreen_faz, whose constructor fetches it through getInstance and would otherwise get
 * null.
 */
package com.renbetec.edgelight.lockscreen;

import android.app.Application;

/**
 * Sets up the lockscreen's prefs and instances as the process starts, so the boot receiver and
 * Start's permission grant find them ready.
 */
public class LockscreenApplication_faz extends Application {
    LockscreenUtil_faz lockscreenUtil;
    Lockscreen_faz lockscreen;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtil_faz.init(this);
        lockscreenUtil = new LockscreenUtil_faz();
        lockscreen = new Lockscreen_faz(this);
    }
}
