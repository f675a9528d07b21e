/*
 * Runs the splash flow, Start and the ad screens under Robolectric's paused main looper, where a
 * delayed post waits until idleFor moves the clock; this lets hand-off times be pinned to the
 * millisecond. Started activities and services are read from the application shadow's queues, and
 * each getNext call consumes one entry in start order. No ad loads in these runs, so only the
 * wait, timeout and error paths of the ad code are exercised.
 */
package com.renbetec.edgelight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.renbetec.edgelight.lockscreen.LockscreenService_faz;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The splash screens, the main menu and the ads that never fill. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashLeadsToSplashScreenWhoseStartOpensStartAndBackReturns() {
        ActivityController<splashact> splash = Robolectric.buildActivity(splashact.class).setup();
        assertTrue((splash.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Waiting 5900 ms and then 100 more brackets the splash timer: nothing has started by 5.9
        // s, SplashScreen_faz starts exactly at 6.0 s, and the splash finishes as it hands off.
        idleFor(5900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(100);
        assertEquals(SplashScreen_faz.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        SplashScreen_faz screen = Robolectric.buildActivity(SplashScreen_faz.class).setup().get();
        assertNotNull(SplashScreen_faz.mInterstitialAd);
        Button start = screen.findViewById(R.id.start);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        assertEquals(Start.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Start menu = Robolectric.buildActivity(Start.class).setup().get();
        idleFor(1000);
        // A second into Start the interstitial has still not loaded, so the rest of the run works
        // with an unloaded ad.
        assertFalse(SplashScreen_faz.mInterstitialAd.isLoaded());
        // Drains what Start queued while starting, such as its overlay-settings request, so the
        // next read returns only what Back starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        menu.onBackPressed();
        assertEquals(SplashScreen_faz.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothingAndGoesOnWhenTheUserReturns() {
        ActivityController<splashact> splash = Robolectric.buildActivity(splashact.class).setup();
        // Stopping at 3 s and then waiting 6 s more passes the 6 s mark, so a timer left running
        // while stopped would have fired by now.
        idleFor(3000);
        splash.pause().stop();
        idleFor(6000);
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.restart().resume();
        idleFor(6000);
        assertEquals(SplashScreen_faz.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startAsksForOverlayAndPermissionsAndPushesTheGrantToTheLockscreen() {
        Start menu = Robolectric.buildActivity(Start.class).setup().get();
        // Start asks for these while it is being created, before any user action, using request
        // code 1 for the runtime permissions.
        Intent overlay = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertArrayEquals(menu.PERMISSIONS, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        // Robolectric's default network counts as online, so rrr gets its background.
        assertNotNull(((ViewGroup) menu.findViewById(R.id.rrr)).getBackground());

        // The result code alone starts nothing. With RESULT_OK but canDrawOverlays false no
        // service starts, and only after the setting turns true does the same result start
        // LockscreenService_faz, through the grant pushed to Lockscreen_faz.
        shadowOf(menu).receiveResult(overlay, Activity.RESULT_OK, null);
        assertNull("not granted", shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(menu).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals(LockscreenService_faz.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void networkCheckToastsOnlyWithoutAConnectedRadio() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null NetworkInfo for both radios is how the shadow represents no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Start menu = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewGroup) menu.findViewById(R.id.rrr)).getBackground());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        menu = Robolectric.buildActivity(Start.class).setup().get();
        // Wi-Fi connected with mobile still null counts as online: the toast count stays at the
        // first toast, and rrr gets its background.
        assertEquals("wifi-only device is online", 1, ShadowToast.shownToastCount());
        assertNotNull(((ViewGroup) menu.findViewById(R.id.rrr)).getBackground());
    }

    @Test
    public void autostartDialogIsTitledForTheBrandAndShownOnce() {
        ShadowBuild.setManufacturer("Xiaomi");
        Robolectric.buildActivity(Start.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the manufacturer string followed by " device detected".
        assertEquals("Xiaomi device detected", shadowOf(dialog).getTitle().toString());

        Robolectric.buildActivity(Start.class).setup();
        // A second Start in the same test shows no new dialog, because the latest dialog is still
        // the first one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void otherBrandsGetNoAutostartDialog() {
        // When neither field names a brand that gets the prompt, Start opens no dialog at all.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        Robolectric.buildActivity(Start.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adWaitDialogsCloseOnTheErrorPathAndAdContainersStayEmpty() {
        for (Class<? extends Activity> screen : new Class[] {SettingActivity_faz.class, SettingActivity_notch_faz.class, LiveWallpaperSettings_faz.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each screen opens a wait dialog during setup. It must be closed by 3.5 s even though
            // the ad only fails, and one second later the ad container is still empty.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            idleFor(3500);
            assertFalse(screen.getSimpleName(), wait.isShowing());
            idleFor(1000);
            int container = screen == LiveWallpaperSettings_faz.class ? R.id.native_ad_container : R.id.adView;
            assertEquals(0, ((ViewGroup) activity.findViewById(container)).getChildCount());
        }
        Start menu = Robolectric.buildActivity(Start.class).setup().get();
        idleFor(1000);
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.native_ad_container)).getChildCount());
    }

    static void idleFor(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
