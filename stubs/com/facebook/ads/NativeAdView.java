// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** Only a loaded ad can be rendered, and the stand-in never loads one. */
    public static View render(Context context, NativeAd ad) {
        throw new IllegalStateException("stand-in: no ad was loaded");
    }
}
