// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Every load reports "No fill" to the listener set by then, later on the main looper. */
abstract class NoFillAd implements Ad {
    AdListener listener;

    /**
     * This always fails with "No fill", whereas the SDK makes a request and may call onAdLoaded.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
