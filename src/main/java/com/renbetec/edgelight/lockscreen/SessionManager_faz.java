/*
 * Stores one flag in the session_faz prefs file, and the flag reads false until setAutoStart
 * writes it. apply updates memory at once and saves to disk in the background, so an immediate
 * getAutoStart already sees the new value.
 */
package com.renbetec.edgelight.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in its own prefs file whether the autostart prompt has been handled.
 */
public class SessionManager_faz {
    private static final String PREF_NAME = "session_faz";
    private static final String KEY_AUTO_START = "autoStart";
    private final SharedPreferences pref;

    public SessionManager_faz(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getAutoStart() {
        return pref.getBoolean(KEY_AUTO_START, false);
    }

    public void setAutoStart(boolean autoStart) {
        pref.edit().putBoolean(KEY_AUTO_START, autoStart).apply();
    }
}
