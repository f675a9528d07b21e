/*
 * Every method goes through the static prefs field that init fills, so calls made before init fail
 * on null. A key that was never written reads as false, which keeps ISLOCK off until setBoolean
 * stores it.
 */
package com.renbetec.edgelight.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the lockscreen's prefs file. init runs when the app's process starts
 * (LockscreenApplication_faz), before any caller.
 */
public class SharedPreferencesUtil_faz {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("lockscreen_faz", Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
