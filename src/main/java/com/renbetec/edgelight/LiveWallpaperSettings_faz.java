/*
 * Settings screen for a video live wallpaper. The user picks a video from a bundled list screen or
 * from the system document picker, and the chosen URI is stored under the R.string.uri key in the
 * VideoLiveWallpaper_faz.PREFS_NAME preference file. Three check boxes (off-screen, audio, loop)
 * are saved in the "abc" preference file. When Util_faz.media_player is non-null, the audio and
 * loop boxes are also applied to it straight away. While audio is on, a seek bar drives the music
 * stream volume. On creation a wait dialog is shown while an interstitial loads; either a 4000 ms
 * timer or the load callback closes the dialog and shows the ad if it is ready.
 */
package com.renbetec.edgelight;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renbetec.edgelight.lockscreen.nativeads_faz;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LiveWallpaperSettings_faz extends AppCompatActivity implements CheckBox.OnCheckedChangeListener {

   static final String videoSettingsClassName = "com.radeonstudioinc.loveedgelighting.loveedge.LoveEdge_VideoLiveWallpaperSettings";


    CheckBox offscreen;
    CheckBox playaudio;
    CheckBox loopvideo;
    Button text_gallery;
    LinearLayout text_raw;
    PowerManager powerManager;
    /**
     * Filled from the "MESSAGE" extra of the launching intent each time the set-wallpaper button
     * is tapped; null means no bundled video name was passed in.
     */
    String videoPath = null;
    LinearLayout text_setwallpaper;
    SeekBar media_seekBar;

    /**
     * Music stream volume read once in onCreate, used only as the seek bar's starting position.
     */
    int currentmediaVolume;

    LinearLayout linearseekbar;

    AudioManager audio_media;

    public InterstitialAd secondInterstitial;

    LinearLayout adView;
    ImageView backButton;
    public String getMediaName(Uri theMediaUri) {
        if( theMediaUri.getScheme().toString().compareTo("content")==0)
        {
            // try-with-resources closes the cursor on every return path, including the early
            // "unknown" one.
            try (Cursor cursor = getApplicationContext().getContentResolver().query(theMediaUri, null, null, null, null)) {
            if (cursor.moveToFirst())
            {
                return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).getLastPathSegment().toString();
            }
            else return "unknown";
            }
        }
        else
        {
            if(theMediaUri.getScheme().compareTo("file")==0)
            {
                return (theMediaUri.getLastPathSegment().toString());
            }
            else
            {
                return "unknown_" + theMediaUri.getLastPathSegment().toString();
            }

        }
    }
    public void getGallery() {
        Intent intent;
        // Below KitKat the plain content picker is used. From KitKat on, ACTION_OPEN_DOCUMENT with
        // CATEGORY_OPENABLE returns a document URI that onActivityResult can take persistable
        // permission on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        // Limits the picker to video MIME types; the result returns under request code
        // Video_RESULT.
        intent.setType("video/*");
        startActivityForResult(intent, Video_RESULT);
    }
    /**
     * Request code shared by getGallery and onActivityResult; the two must match for the result to
     * be handled.
     */
    static final int Video_RESULT = 16;


    /**
     * Acts only on request code Video_RESULT with a non-null data intent; resultCode is not
     * consulted.
     */
    @SuppressLint("WrongConstant")
    @SuppressWarnings("ResourceType")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent theData) {
        super.onActivityResult(requestCode, resultCode, theData);

        if (requestCode == Video_RESULT) {

            if (theData != null) {

                Uri chosenUri = theData.getData();
                // Same file and key that the set-wallpaper button writes, so whichever source was
                // chosen last is the stored URI.
                SharedPreferences prefs = getSharedPreferences(VideoLiveWallpaper_faz.PREFS_NAME,MODE_PRIVATE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // commit writes synchronously. This pre-KitKat branch also stores a
                    // "file_name" entry derived by getMediaName.
                    prefs.edit().putString(getString(R.string.uri),chosenUri.toString()).commit();
                    String theExtractedMediaName=getMediaName(chosenUri) ;
                    prefs.edit().putString("file_name",theExtractedMediaName).commit();
                } else {
                    prefs.edit().putString(getString(R.string.uri),chosenUri.toString()).commit();
                    // Keeps only the read/write grant bits the picker set on the result, then
                    // makes them persistable so the document stays readable after the app
                    // restarts.
                    final int takeFlags = theData.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(chosenUri, takeFlags);
                    ParcelFileDescriptor pfd;
                    try {
                        // Opens the document for reading and closes it at once. A
                        // FileNotFoundException or IOException is only printed, and the URI saved
                        // above stays in place.
                        pfd = getContentResolver().openFileDescriptor(chosenUri, "r");
                        pfd.getFileDescriptor();
                        pfd.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Shared by the 4000 ms timer and the ad listener callbacks; each closes the same dialog
     * instance.
     */
    public ProgressDialog progressDialog;


    /**
     * Shows a cancelable dialog, so the back key can close it early. It then posts one check 4000
     * ms later that shows the interstitial if loaded, or otherwise just closes the dialog.
     */
    public void showAdWaitDialog(final Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait Ad Loading...");

        progressDialog.setCancelable(true);

        progressDialog.show();
        // handler is a field initialized when the instance is constructed, so it is already set
        // here even though it is declared further down.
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

    /**
     * The listener callbacks dereference progressDialog, so showAdWaitDialog must run before this
     * method.
     */
    private void loadSecondInterstitial() {

        // The placement id comes from R.string.fb_interstitial_second. Each call replaces the
        // previous instance in secondInterstitial.
        secondInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial_second));
        secondInterstitial.loadAd();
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

                // On a load error the dialog closes after 3000 ms, normally ahead of the 4000 ms
                // fallback in showAdWaitDialog.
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

                // A successful load closes the dialog and shows the ad at once, which can happen
                // before the 4000 ms timer fires.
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faz_settings_layout);
       loadBanner();
        // Order matters: showAdWaitDialog creates progressDialog before loadSecondInterstitial
        // registers callbacks that use it.
        showAdWaitDialog(LiveWallpaperSettings_faz.this);
        loadSecondInterstitial();
        new nativeads_faz().loadnative(LiveWallpaperSettings_faz.this,findViewById(R.id.native_ad_container));

        backButton = findViewById(R.id.backk);
        backButton.setOnClickListener(new View.OnClickListener() {  @Override
        public void onClick(View v) {onBackPressed();    }  });

        // Writes the "isDone" consent flag as true every time this screen is created.
        setPref();

        goToMain();

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        text_raw = findViewById(R.id.text_raw);
        text_gallery = findViewById(R.id.text_gallery);

        text_setwallpaper = findViewById(R.id.text_setwallpaper);

        offscreen = findViewById(R.id.offscreen);
        playaudio = findViewById(R.id.playaudio);
        loopvideo = findViewById(R.id.loopvideo);


        media_seekBar = findViewById(R.id.media_seekBar);


        linearseekbar = findViewById(R.id.linearseekbar);

        audio_media = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar range is 0 to the stream maximum, starting at the current level, e.g. max
        // 15 and current 7 puts the thumb at 7 of 15.
        currentmediaVolume = audio_media.getStreamVolume(AudioManager.STREAM_MUSIC);
        media_seekBar.setMax(audio_media.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        media_seekBar.setProgress(currentmediaVolume);


        videoPath = null;

        // Boxes are restored before their listeners are attached, so restoring state does not
        // trigger saves or player changes. The defaults when a key is absent are off-screen false,
        // audio true and loop true.
        offscreen.setChecked(getFromSP("offscreen"));
        offscreen.setOnCheckedChangeListener(this);

        playaudio.setChecked(getFromSP1("playaudio"));
        playaudio.setOnCheckedChangeListener(this);

        loopvideo.setChecked(getFromSP2("loopvideo"));
        loopvideo.setOnCheckedChangeListener(this);
        text_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getApplicationContext(), List_Video_Activity_faz.class);
                startActivity(intent);
            }
        });

        text_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getGallery();
            }
        });
        text_setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the extra from the intent that started this screen, not from a picker
                // result.
                Intent intent = getIntent();
                videoPath = intent.getStringExtra("MESSAGE");
                if (videoPath != null) {

                    SharedPreferences prefs = getSharedPreferences(VideoLiveWallpaper_faz.PREFS_NAME, MODE_PRIVATE);
                    prefs.edit().putString(getString(R.string.uri),
                            Uri.parse("android.resource://"+getPackageName()+"/raw/"+videoPath).toString()).commit();

                }

                // Without a "MESSAGE" extra, the wallpaper screen is not opened and only a toast
                // is shown.
                if (videoPath != null) {
                    Intent intent1 = new Intent();
                    // From Jelly Bean on, the system preview opens directly for
                    // VideoLiveWallpaper_faz; older versions get the generic live wallpaper
                    // chooser.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        intent1.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent1.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext().getPackageName(),
                                VideoLiveWallpaper_faz.class.getCanonicalName()));

                    } else {
                        intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    }
                    startActivity(intent1);

                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Wallpaper", Toast.LENGTH_SHORT).show();
                }

            }
        });

        media_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume follows the thumb only while audio is checked. Flags 0 means no system
                // volume UI is shown.
                if (playaudio.isChecked()) {
                    audio_media.setStreamVolume(AudioManager.STREAM_MUSIC,
                            progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });


    }

    /**
     * The three readers differ only in their default: false for this one, true for getFromSP1 and
     * getFromSP2.
     */
    public boolean getFromSP(String key) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
    public boolean getFromSP1(String key) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        return prefs.getBoolean(key, true);
    }

    public boolean getFromSP2(String key) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        return prefs.getBoolean(key, true);
    }

    /**
     * The three writers are identical and use commit, so the value is on disk before they return.
     */
    private void saveInSp(String key, boolean b) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }
    private void saveInSp1(String key, boolean b) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    private void saveInSp2(String key, boolean b) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }




    /**
     * Dispatches on the view id. Each branch saves the new state even when Util_faz.media_player
     * is null; only the player update is skipped.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        if (id == R.id.offscreen) {
            saveInSp("offscreen",isChecked);
        } else if (id == R.id.playaudio) {
            if (isChecked) {
                try {
                    if (Util_faz.media_player != null) {
                        // Full volume on both channels; unchecking sets both to 0, muting without
                        // stopping playback.
                        Util_faz.media_player.setVolume(1, 1);
                    }
                    // The volume row is shown only while audio is on.
                    linearseekbar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            } else {
                if (Util_faz.media_player != null) {
                    Util_faz.media_player.setVolume(0, 0);
                }

                linearseekbar.setVisibility(View.INVISIBLE);
            }
            saveInSp1("playaudio",isChecked);
        } else if (id == R.id.loopvideo) {
            if (isChecked) {
                if (Util_faz.media_player != null) {
                    // Looping works by restarting the player from its completion callback.
                    // Unchecking installs a no-op listener, so playback ends at the end of the
                    // video.
                    Util_faz.media_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            mediaPlayer.start();
                        }
                    });
                }
            } else {
                if (Util_faz.media_player != null) {
                    Util_faz.media_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                        }
                    });
                }
            }
            saveInSp2("loopvideo",isChecked);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any pending run1 so at most one is queued across pause and resume cycles.
        handler.removeCallbacks(run1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless adShown is set, run1 is posted 4000 ms after each resume.
        if (adShown) {
            handler.removeCallbacks(run1);
        } else {
            handler.postDelayed(run1, 4000);

        }

    }

    /** Leaving the screen drops the pending dialog and ad tasks and releases the interstitial. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        secondInterstitial.destroy();
        super.onDestroy();
    }

    private boolean adShown = false;
    /**
     * Created while the activity is constructed on the main thread, so every posted task,
     * including the dialog closers, runs on that thread.
     */
    private Handler handler= new Handler();
    private Runnable run1= new Runnable1(this);

    /**
     * Holds a reference to the activity; its run body does nothing.
     */
    class Runnable1 implements Runnable {
       final LiveWallpaperSettings_faz activity;
        Runnable1(LiveWallpaperSettings_faz activity) {
            this.activity = activity;
        }

        public void run() {
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    
    /**
     * apply saves asynchronously; isConsentDone reads the same flag.
     */
    public void setPref() {
        SharedPreferences consentPrefs =getSharedPreferences("consentpreff",MODE_PRIVATE);
        SharedPreferences.Editor edit = consentPrefs.edit();
        edit.putBoolean("isDone", true);
        edit.apply();
    }

    /**
     * Returns false until setPref has written the flag at least once.
     */
    public boolean isConsentDone() {
        SharedPreferences consentPrefs =getSharedPreferences("consentpreff",MODE_PRIVATE);
        return consentPrefs.getBoolean("isDone",false);
    }

    private void loadBanner() {
    }


    /**
     * True only when an active network exists and reports itself as connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void goToMain() {
        
    }
}
