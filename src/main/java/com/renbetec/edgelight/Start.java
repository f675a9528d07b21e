/*
 * Runs the app's launcher screen. If the interstitial ad preloaded by SplashScreen_faz is ready,
 * it shows first, and the follow-up steps wait until it closes or fails; otherwise they run at
 * once. Those steps are the one-time autostart dialog (deviceCheck) and goToMain, which loads a
 * native ad and asks for any missing runtime permission. onCreate also sets the background from
 * connectivity, asks for the overlay grant (its result returns through onActivityResult under
 * request code 123) and wires the buttons. The two edge-style buttons store which screen was
 * chosen in an enablenotch preference.
 */
package com.renbetec.edgelight;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.renbetec.edgelight.lockscreen.LockscreenUtil_faz;
import com.renbetec.edgelight.lockscreen.SessionManager_faz;
import com.renbetec.edgelight.lockscreen.nativeads_faz;
import com.google.android.gms.ads.AdListener;

public class Start extends AppCompatActivity {
    /**
     * PACKAGE_NAME, PACKAGE_ACTIVITY and TITLE are assigned by deviceCheck for the detected device
     * maker, and its Allow button reads the first two.
     */
    String PACKAGE_ACTIVITY;
    String PACKAGE_NAME;
    String TITLE;
    NativeAdLayout adView;
    private ImageView videoSettingsButton;
    SessionManager_faz sessionManager;
    private ImageView btn_more;
    private ImageView edgeStylesButton;
    SharedPreferences prefs;
    /**
     * goToMain requests this whole list together whenever hasPermissions finds any one entry not
     * granted.
     */
    String[] PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.SET_WALLPAPER",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.VIBRATE",
            "android.permission.DISABLE_KEYGUARD",
            "android.permission.READ_PHONE_STATE",
            "android.permission.GET_TASKS",
            "android.permission.WAKE_LOCK",
            "android.permission.SYSTEM_OVERLAY_WINDOW",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.RECEIVE_BOOT_COMPLETED",
            "android.permission.WRITE_SETTINGS"};
    private ImageView notch_edge;

    public Start() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faz_applauncher);
        // A private prefs file named after the package; the notch and edge-style buttons write
        // their enablenotch flag here.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        sessionManager = new SessionManager_faz(this);
        // Show the ad if it's ready
        if (SplashScreen_faz.mInterstitialAd != null && SplashScreen_faz.mInterstitialAd.isLoaded()) {
            SplashScreen_faz.mInterstitialAd.show();
            // The follow-up steps live in onAdClosed and onAdFailedToLoad, so the autostart dialog
            // and the permission request appear only after the ad is gone.
            SplashScreen_faz.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The dialog runs only while the session's autostart flag is unset, and every
                    // branch of deviceCheck sets it, so later launches skip it.
                    if (!sessionManager.getAutoStart()) {
                        deviceCheck();
                    }

                    if (isConsentDone() || !isNetworkAvailable()) {
                        goToMain();
                    } else {
                        goToMain();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (!sessionManager.getAutoStart()) {
                        deviceCheck();
                    }
                    if (isConsentDone() || !isNetworkAvailable()) {
                        goToMain();
                    } else {
                        goToMain();
                    }
                }
            });

        } else {
            // With no ad ready, the same sequence runs straight away during onCreate.
            if (!sessionManager.getAutoStart()) {
                deviceCheck();
            }

            if (isConsentDone() || !isNetworkAvailable()) {
                goToMain();
            } else {
                goToMain();
            }
        }
        // This root layout gets the bg_main background only when a radio reports connected;
        // offline it keeps its default and a toast is shown instead.
        LinearLayout ll = findViewById(R.id.rrr);
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Either radio may report no info (a wifi-only tablet has no mobile radio); the device
        // is online when one that exists is connected.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //get wifi info
        NetworkInfo mobinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //get mobile data info

        //check null data or connection status
        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobinfo != null && mobinfo.isConnected()))
        {
            //Yay! connection available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ll.setBackground(getResources().getDrawable(R.drawable.bg_main));
            }
        }
        else
        {
            // No Connection
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        btn_more = findViewById(R.id.btnmore);
        notch_edge = findViewById(R.id.notch_edge);
        notch_edge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // openEdgeStyles writes false to the same key, so it holds whichever of the two
                // buttons was pressed last.
                prefs.edit().putBoolean(getPackageName() + ".enablenotch", true).apply();
                startActivity(new Intent(Start.this, SettingActivity_notch_faz.class));
            }
        });

        // From API 23, drawing over other apps needs a grant from the system settings screen;
        // request code 123 links this launch to onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(i, 123);
            }
        }

        // btn_more must already be found before this call, because initView sets its layout
        // params.
        initView();
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }




    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored, and the grant is checked again directly, since the user may
        // leave the settings screen either way.
        if (requestCode == 123) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    // Emits true to the lockscreen helper's permission subject only when the grant
                    // is present; a refusal emits nothing.
                    LockscreenUtil_faz.getInstance(this).getPermissionCheckSubject().onNext(true);
                }
            }
        }
    }
    private void initView() {
        edgeStylesButton = findViewById(R.id.videoBtn);
        videoSettingsButton = findViewById(R.id.magicbtn);
        // Scales a size given for a 1080x1920 screen to the real one with integer division; on a
        // 720x1280 screen, 734*720/1080 = 489 and 157*1280/1920 = 104.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(734 * getResources().getDisplayMetrics().widthPixels/1080, 157 * getResources().getDisplayMetrics().heightPixels/1920);
        params.gravity = Gravity.CENTER;
        // Same scaling for the right-aligned more button, e.g. 144*720/1080 = 96 wide and
        // 172*1280/1920 = 114 high on a 720x1280 screen.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(144 * getResources().getDisplayMetrics().widthPixels/1080, 172 * getResources().getDisplayMetrics().heightPixels/1920);
        params1.gravity = Gravity.RIGHT;
        btn_more.setLayoutParams(params1);
        edgeStylesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                openEdgeStyles();
            }

        });

        videoSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(Start.this, LiveWallpaperSettings_faz.class));
            }
        });
    }

    /**
     * For four known device makers, it shows a dialog whose Allow button opens that maker's
     * autostart settings screen. Every branch marks autostart as handled, so the check is not
     * repeated.
     */
    public void deviceCheck() {
        String manufacturer = Build.MANUFACTURER;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("This devices require additional auto start permission to work properly.");
        // PACKAGE_NAME and PACKAGE_ACTIVITY are read when Allow is tapped, after the branch below
        // has assigned them.
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // If the target component is missing on this device, the exception is caught and
                // the tap does nothing, not even the toast.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_NAME, PACKAGE_ACTIVITY));
                    startActivity(intent);

                    Toast.makeText(Start.this, "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }

            }
        });


        // The first branch tests Build.MANUFACTURER and the rest test Build.BRAND; the first match
        // wins and sets the target screen before the dialog is shown.
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            TITLE = "Xiaomi device detected";
            PACKAGE_NAME = "com.miui.securitycenter";
            PACKAGE_ACTIVITY = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            sessionManager.setAutoStart(true);

            builder.setTitle(TITLE).show();

        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            TITLE = "Letv device detected";
            PACKAGE_NAME = "com.letv.android.letvsafe";
            PACKAGE_ACTIVITY = "com.letv.android.letvsafe.AutobootManageActivity";
            sessionManager.setAutoStart(true);

            builder.setTitle(TITLE).show();

        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            TITLE = "vivo device detected";
            PACKAGE_NAME = "com.vivo.permissionmanager";
            PACKAGE_ACTIVITY = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            sessionManager.setAutoStart(true);

            builder.setTitle(TITLE).show();

        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            TITLE = "oppo device detected";
            PACKAGE_NAME = "com.coloros.safecenter";
            PACKAGE_ACTIVITY = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            sessionManager.setAutoStart(true);

            builder.setTitle(TITLE).show();

        } else {
            // Other devices get no dialog but still set the flag, so later launches skip the
            // check.
            sessionManager.setAutoStart(true);
        }
    }
    /**
     * Writes false to the enablenotch key that the notch button sets true, then opens the general
     * edge settings screen.
     */
    public void openEdgeStyles() {
        prefs.edit().putBoolean(getPackageName() + ".enablenotch", false).apply();
        Intent i = new Intent(Start.this, SettingActivity_faz.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Returns false on the first permission not granted. Below API 23, or with a null context or
     * array, it returns true without checking, because install-time permissions need no runtime
     * request.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and control then goes back to the splash
        // screen rather than to whatever was below.
        Intent i = new Intent(Start.this, SplashScreen_faz.class);
        startActivity(i);
        finish();
    }


    /**
     * Loads the native ad into its container, then asks for the whole PERMISSIONS list if any one
     * of them is missing; the answer arrives with request code 1.
     */
    public void goToMain() {
        loadBanner();
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /**
     * setPref and isConsentDone share the consentpreff file and its isDone key, which defaults to
     * false until setPref runs.
     */
    public void setPref() {
        SharedPreferences.Editor edit = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        edit.putBoolean("isDone", true);
        edit.apply();
    }
    public boolean isConsentDone() {
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }
    /**
     * False when there is no active network at all or when it is not yet connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * The native ad loader fills the container found here, so the layout must hold
     * native_ad_container.
     */
    private void loadBanner() {
        adView=findViewById(R.id.native_ad_container);

        new nativeads_faz().loadnative(Start.this,adView);
    }
}
