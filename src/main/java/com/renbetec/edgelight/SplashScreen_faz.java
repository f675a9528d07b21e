/*
 * Starts the interstitial loading early and keeps it in a static field, which is how Start reaches
 * the same ad object. Each onCreate replaces it with a new ad that is still loading.
 */
package com.renbetec.edgelight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Second splash: starts loading the interstitial that Start shows, and its Start button opens
 * Start and finishes this screen, since Back on Start opens it again.
 */
public class SplashScreen_faz extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faz_splash_screen);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        // Loading begins while the user is still on this screen, which gives the request time
        // before Start looks at it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashScreen_faz.this, Start.class));
                finish();
            }
        });
    }
}
