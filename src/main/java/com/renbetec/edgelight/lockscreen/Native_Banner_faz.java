/*
 * Creates a new banner ad per call and reuses nativeads_faz.ShowOnLoad, so only onAdLoaded acts:
 * it empties the container and then adds the rendered HEIGHT_100 banner view.
 */
package com.renbetec.edgelight.lockscreen;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.renbetec.edgelight.R;

/**
 * Loads a native banner ad and shows it in the given container once it loads; on an error the
 * container stays empty.
 */
public class Native_Banner_faz {

    public void nativebanner(final Context context, final LinearLayout container) {
        final NativeBannerAd bannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner));
        bannerAd.setAdListener(new nativeads_faz.ShowOnLoad() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Emptying first means a container that already held a view ends up with just this
                // banner.
                container.removeAllViews();
                container.addView(NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        bannerAd.loadAd();
    }
}
