/*
 * Robolectric tests that drive the app only through broadcasts and a service lifecycle, then read
 * back what the shadows recorded: started activities and services, stored preferences and the
 * views added to the window manager. The boot test checks the restart receiver. The overlay test
 * walks the lockscreen service through each condition for showing its border overlay, then through
 * its teardown. Each broadcast is followed by idling the main looper, because Robolectric queues
 * receiver delivery there.
 */
package com.renbetec.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renbetec.edgelight.lockscreen.LockscreenService_faz;
import com.renbetec.edgelight.lockscreen.SharedPreferencesUtil_faz;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The restart receiver and the lockscreen overlay. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootAsksForBorderPreviewSetsIslockAndStartsLockscreenService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Without this idle the receiver has not run yet, and nothing below would be recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // This takes the first activity started, so the preview must be started before any other
        // activity.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, BorderlightWallpaperService_faz.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(SharedPreferencesUtil_faz.getBoolean("ISLOCK"));
        assertEquals(LockscreenService_faz.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOffShowsBorderOverlayOnlyWhenLockedAndAllowedAndTapRemovesIt() {
        // The service is created first, and every screen-off below is expected to reach it.
        ServiceController<LockscreenService_faz> service = Robolectric.buildService(LockscreenService_faz.class).create();
        ShadowSettings.setCanDrawOverlays(true);

        screenOff();
        assertTrue("ISLOCK not set", overlays().isEmpty());

        SharedPreferencesUtil_faz.setBoolean("ISLOCK", true);
        ShadowSettings.setCanDrawOverlays(false);
        screenOff();
        assertTrue("overlay not allowed", overlays().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        screenOff();
        List<View> views = overlays();
        assertEquals(1, views.size());
        views.get(0).performClick();
        assertTrue(overlays().isEmpty());

        screenOff();
        service.destroy();
        assertTrue(overlays().isEmpty());
        // getBroadcastIntents also holds the test's own screen-off intents, so only the last entry
        // is the one sent by destroy.
        Intent restart = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(BroadcastReceiver_faz.class.getName(), restart.getComponent().getClassName());
        // A screen-off after destroy must add nothing, which holds only if destroy unregistered
        // the receiver.
        screenOff();
        assertTrue("receiver left registered", overlays().isEmpty());
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
