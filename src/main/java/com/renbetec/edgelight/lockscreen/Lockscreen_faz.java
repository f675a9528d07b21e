/*
 * Subscribes once, in its constructor, to the shared permission subject and never disposes the
 * subscription, so it lasts as long as the process. Each true value starts LockscreenService_faz,
 * and a false one does nothing.
 */
package com.renbetec.edgelight.lockscreen;

import android.content.Context;
import android.content.Intent;

import io.reactivex.functions.Consumer;

/**
 * Starts the lockscreen service, on request and whenever the overlay permission is granted. One
 * instance per process, made by LockscreenApplication_faz as the process starts.
 */
public class Lockscreen_faz {
    private final Context context;

    Lockscreen_faz(Context context) {
        this.context = context;
        LockscreenUtil_faz.getInstance(context).getPermissionCheckSubject().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    startLockscreenService();
                }
            }
        });
    }

    public static Lockscreen_faz getInstance(Context context) {
        return ((LockscreenApplication_faz) context.getApplicationContext()).lockscreen;
    }

    public void startLockscreenService() {
        // Starting a service that is already running only delivers another onStartCommand, so
        // repeated grants leave a single instance.
        context.startService(new Intent(context, LockscreenService_faz.class));
    }
}
