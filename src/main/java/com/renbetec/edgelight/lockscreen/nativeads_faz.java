/*
 * Creates a NativeAd per call, attaches a ShowOnLoad listener and then starts loading; only
 * onAdLoaded acts, replacing the container's content with the rendered ad view. ShowOnLoad is
 * shared with Native_Banner_faz, so its empty handlers decide what both classes do on errors,
 * clicks, media downloads and impressions.
 */
package com.renbetec.edgelight.lockscreen;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.renbetec.edgelight.R;

/**
 * Loads a native ad and shows it in the given container once it loads; on an error the
 * container stays empty.
 */
public class nativeads_faz {

    public void loadnative(final Activity activity, final NativeAdLayout container) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        // The listener is attached before loadAd, so no callback can arrive without it.
        nativeAd.setAdListener(new ShowOnLoad() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    /** Only a loaded ad is shown; every other callback leaves the container as it is. */
    abstract static class ShowOnLoad implements NativeAdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
