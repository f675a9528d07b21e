/*
 * A PublishSubject keeps nothing for late subscribers: a value reaches only those subscribed at
 * the moment it is pushed. Lockscreen_faz must therefore subscribe before Start pushes a grant.
 */
package com.renbetec.edgelight.lockscreen;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

/**
 * Carries the overlay permission's grant from Start to Lockscreen_faz. One instance per process,
 * held by LockscreenApplication_faz.
 */
public class LockscreenUtil_faz {
    private final PublishSubject<Boolean> permissionCheckSubject = PublishSubject.create();

    public static LockscreenUtil_faz getInstance(Context context) {
        return ((LockscreenApplication_faz) context.getApplicationContext()).lockscreenUtil;
    }

    public PublishSubject<Boolean> getPermissionCheckSubject() {
        return permissionCheckSubject;
    }
}
