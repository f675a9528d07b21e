/*
 * Builds a grid of every raw resource except gtm_analytics, found by reflecting over R.raw, and
 * hands the names to GalleryAdapter_faz. On creation it stores the screen size in the "dim"
 * preferences, marks consent as done and fills a banner container, then shows a spinner while two
 * delayed posts attach the adapter and close the spinner. A grid tap reaches applySelectedVideo(),
 * which saves an android.resource URI for the chosen name and opens the live-wallpaper preview for
 * VideoLiveWallpaper_faz. Back returns to LiveWallpaperSettings_faz.
 */
package com.renbetec.edgelight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renbetec.edgelight.lockscreen.Native_Banner_faz;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of every raw resource. The static act lets the adapter's click handler reach this activity
 * through applySelectedVideo().
 */
public class List_Video_Activity_faz extends Activity {



    ArrayList<String> displayNames, videos;
    /**
     * Replaced by each onCreate, so it refers to the most recently created instance.
     */
    public static Activity act;
    GridView list;
    ImageView backButton;
    ProgressDialog progressDialog;
    GalleryAdapter_faz adapter;
    SharedPreferences share;
    List<String> files;

    LinearLayout adView;

    PowerManager powerManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        act = this;
        powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        share= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences sharedPref = getSharedPreferences("dim", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("width", metrics.widthPixels);

        editor.putInt("height", metrics.heightPixels);

        // commit() blocks until the write is done, so width and height are saved before the layout
        // is inflated.
        editor.commit();

        setContentView(R.layout.faz_activity_list_video);

        setPref();
        goToMain();

        loadBanner();

        list = findViewById(R.id.listvideo);

        backButton = findViewById(R.id.back1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        progressDialog = new ProgressDialog(this);

        progressDialog.setIndeterminate(false);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setMessage("Loading...");

        progressDialog.setCancelable(false);

        progressDialog.setMax(100);

        // The user cannot cancel it; only the second delayed post, at 2000 ms, closes it.
        progressDialog.show();

        // Reflection lists the public fields of the generated R.raw class, one per raw resource;
        // getFields returns them in no guaranteed order, so the grid order is not fixed.
        Field fields[] = R.raw.class.getFields();

        videos = new ArrayList<>();

        displayNames = new ArrayList<>();


        for (int count = 0; count < fields.length; count++) {
            // matches() with a pattern that has no special characters holds only for that exact
            // name, so just that one resource is left out of both lists.
            if(fields[count].getName().matches("gtm_analytics")){

            }else {
                // displayNames and videos share indexes. displayNames holds the display form with
                // underscores shown as spaces, and videos holds the real resource names.
                displayNames.add(fields[count].getName().replace("_", " "));
                videos.add(fields[count].getName());
            }
        }

        // Created on the main thread in onCreate, so both runnables run there, each delay counted
        // from this point: the adapter at 1000 ms, the dismissal at 2000 ms.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                adapter = new GalleryAdapter_faz(List_Video_Activity_faz.this, videos);
                list.setAdapter(adapter);
            }

        }, 1000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                progressDialog.dismiss();

            }

        }, 2000);

    }




    /**
     * Static, and depends on act having been set in onCreate. selectedVideoName is null until a
     * cell is tapped, and then only the toast shows.
     */
    public static void applySelectedVideo() {

        // Set by the adapter's click handler just before it calls this method.
        String videoName = GalleryAdapter_faz.selectedVideoName;

        String videoUrl = "",packageName = "";
        if(videoName != null) {
            packageName = act.getPackageName();
            Uri myUri = Uri.parse("android.resource://" + packageName + "/raw/" + videoName);
            videoUrl = myUri.toString();
            SharedPreferences preferences = act.getSharedPreferences(VideoLiveWallpaper_faz.PREFS_NAME, Context.MODE_PRIVATE);
            // The key is the text of the R.string.uri resource, and commit() finishes before the
            // preview is launched below.
            preferences.edit().putString(act.getString(R.string.uri), videoUrl).commit();

        }
        if(videoName != null) {
            try {
                // An IOException from clearing is only printed; the preview still opens.
                act.clearWallpaper();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Intent intent = new Intent();
            // Above KITKAT the intent names VideoLiveWallpaper_faz directly; on KITKAT and older
            // it opens the general chooser instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                        act.getApplicationContext().getPackageName(), VideoLiveWallpaper_faz.class.getCanonicalName()));
            } else {

                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            act.startActivity(intent);
        }else{
            Toast.makeText(act.getApplicationContext(),"Please Select Wallpaper" ,Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        // The back button's click handler routes here too; FLAG_ACTIVITY_CLEAR_TOP closes any
        // activities above an existing LiveWallpaperSettings_faz in the task.
        super.onBackPressed();

            Intent intent = new Intent(List_Video_Activity_faz.this, LiveWallpaperSettings_faz.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();


    }

    @Override
    public void onResume() {
        super.onResume();



    }

    /**
     * Writes isDone as true on every onCreate with apply(), which saves in the background;
     * isConsentDone() reads it with false as the default.
     */
    public void setPref(){
        SharedPreferences.Editor pref =getSharedPreferences("consentpreff",MODE_PRIVATE).edit();
        pref.putBoolean("isDone", true);
        pref.apply();
    }

    public boolean isConsentDone(){
        SharedPreferences pref = getSharedPreferences("consentpreff",MODE_PRIVATE);
        return pref.getBoolean("isDone", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected; with no active network the
        // result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadBanner(){
        // Passes the adView container and the application context to
        // Native_Banner_faz.nativebanner().
        adView = findViewById(R.id.adView);
        Native_Banner_faz native_banner=new Native_Banner_faz();
        native_banner.nativebanner(getApplicationContext(),adView);

    }

    private void goToMain() {


    }



}
