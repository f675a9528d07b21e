// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never fills.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {
    /**
     * Both arguments are ignored here, unlike in the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
