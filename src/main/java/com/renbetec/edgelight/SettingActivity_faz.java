/*
 * Grid screen listing the asset file names under "thumb1" through GalleryAdapter1_faz, with a
 * native banner at the top. On creation it shows a wait dialog while an interstitial loads. A
 * successful load, or the 4000 ms timer finding the ad ready, closes the dialog and shows the ad;
 * a load error closes the dialog after 3000 ms. saveColor stores colors in a preference file named
 * after the package, in four slots.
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

public class SettingActivity_faz extends Activity {
    GridView list;
    String[] styles;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ImageView backButton;

    

    public InterstitialAd secondInterstitial;


    public ProgressDialog progressDialog;
    /**
     * Created on the main thread with the activity, so the dialog timers and error closers run
     * there; onDestroy clears them all.
     */
    private final Handler handler = new Handler();



    /**
     * Same 4000 ms flow as the other settings screens, but the fallback destroys the interstitial.
     * secondInterstitial is non-null by then because onCreate calls loadSecondInterstitial
     * synchronously right after this.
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
                    secondInterstitial.destroy();
                }
            }
        }, 4000);

    }

    private void loadSecondInterstitial() {

        // Placement id from R.string.fb_interstitial_second; loading starts before the listener is
        // set.
        secondInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial_second));
        secondInterstitial.loadAd();
        // Callbacks use progressDialog, so showAdWaitDialog must have run first.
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

                // After a load error the dialog closes 3000 ms later, normally ahead of the 4000
                // ms timer.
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

                // Shows the ad as soon as it loads, possibly before the 4000 ms timer.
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
        // If listing fails, styles stays null and is handed to the adapter as is.
        try {
            // Lists file names directly inside the "thumb1" assets folder.
            styles = getAssets().list("thumb1");
        } catch (IOException e) {
            e.printStackTrace();
        }
        list.setAdapter(new GalleryAdapter1_faz(this, styles));

        // saveColor dereferences prefs, so it works only after this assignment has run.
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
     * Stores a color in slot num, for example num 2 with color 0xFFFF0000 writes under the key
     * "<package>.color.2". Values outside 1 to 4 write nothing. apply saves asynchronously.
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

        // Fills the adView container with a native banner using the application context.
        adView = findViewById(R.id.adView);
       new Native_Banner_faz().nativebanner(getApplicationContext(),adView);

    }


}
