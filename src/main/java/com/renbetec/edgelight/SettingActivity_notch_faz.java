/*
 * Grid screen listing the asset file names under "thumb" through GalleryAdapter2_notch_faz, with a
 * native banner at the top. On creation it shows a wait dialog while an interstitial loads. A
 * successful load shows the ad at once; otherwise a 4000 ms timer shows it if ready or just closes
 * the dialog. A load error closes the dialog after 3000 ms. saveColor keeps four color slots in a
 * preference file named after the package.
 */
package com.renbetec.edgelight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbetec.edgelight.lockscreen.Native_Banner_faz;

import java.io.IOException;

public class SettingActivity_notch_faz extends Activity {
    GridView list;
    String[] styles;

    ImageView backButton;


    public InterstitialAd secondInterstitial;


    public ProgressDialog progressDialog;
    /**
     * Created on the main thread with the activity, so every delayed dialog task runs there;
     * onDestroy removes all of them.
     */
    private final Handler handler = new Handler();


    /**
     * Shows a cancelable dialog and checks the ad once after 4000 ms. If it is not loaded, the
     * dialog closes and the interstitial is kept until onDestroy releases it.
     */
    public void showAdWaitDialog(final Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Ad Loading...");

        progressDialog.setCancelable(true);
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (secondInterstitial != null && secondInterstitial.isAdLoaded()) {

                    progressDialog.cancel();
                    progressDialog.dismiss();
                    secondInterstitial.show();

                } else {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
            }
        }, 4000);

    }

    private void loadSecondInterstitial() {

        // Placement id from R.string.fb_interstitial_second; a new instance replaces any earlier
        // one.
        secondInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial_second));
        secondInterstitial.loadAd();
        // Callbacks dereference progressDialog, so showAdWaitDialog runs before this in onCreate.
        secondInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errorr", adError.getErrorMessage());

                // A load error closes the dialog after 3000 ms, normally before the 4000 ms timer
                // fires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }, 3000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("onAdLoaded", "Load");

                // Closes the dialog and shows the ad as soon as it is loaded.
                if (secondInterstitial != null && secondInterstitial.isAdLoaded()) {

                    progressDialog.cancel();
                    progressDialog.dismiss();
                    secondInterstitial.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.faz_activity_setting);
        loadBanner();
        showAdWaitDialog(this);
        loadSecondInterstitial();
        list = findViewById(R.id.listvideo1);
        // On failure styles stays null and is passed to the adapter unchanged.
        try {
            // Lists the file names directly inside the "thumb" assets folder.
            styles = getAssets().list("thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter receives this activity together with the asset names read above.
        list.setAdapter(new GalleryAdapter2_notch_faz(this, styles));

        // saveColor uses prefs, so calls before this assignment would find it unset.
        prefs = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    SharedPreferences prefs;
  
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /** Leaving the screen drops the pending dialog and ad tasks and releases the interstitial. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        secondInterstitial.destroy();
        super.onDestroy();
    }


    LinearLayout adView;


    /**
     * Writes the color under "<package>.color.N" for N from 1 to 4, e.g. num 3 gives
     * "<package>.color.3". Any other num is ignored. apply saves asynchronously.
     */
    public final void saveColor(int num, int color) {
        Log.d("if_you_need_color", String.valueOf(color));
        if (num == 1) {
            prefs.edit().putInt(getPackageName() + ".color.1", color)
                    .apply();
        } else if (num == 2) {
            prefs.edit().putInt(getPackageName() + ".color.2", color)
                    .apply();
        } else if (num == 3) {
            prefs.edit().putInt(getPackageName() + ".color.3", color)
                    .apply();
        } else if (num == 4) {
            prefs.edit().putInt(getPackageName() + ".color.4", color)
                    .apply();

        }
    }

    private void loadBanner() {

        // Loads a native banner into adView using the application context.
        adView = findViewById(R.id.adView);
       new Native_Banner_faz().nativebanner(getApplicationContext(),adView);

    }


}
