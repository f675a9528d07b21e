/*
 * Robolectric tests of the two style pickers reached from the Start menu, and of the border light
 * wallpaper engine that paints what they store. Both sides share one preferences file named after
 * the package, with keys prefixed by the package name: four colours under color.1 to color.4, plus
 * the enablenotch flag. The pickers are checked through the preferences they write and the preview
 * intent they start. The engine is checked through the pixels of a bitmap it draws on, which needs
 * native graphics mode so the pixels are real.
 */
package com.renbetec.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The style grids and the border light wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private final SharedPreferences prefs = app.getSharedPreferences(pkg, 0);

    @Test
    public void edgeStylesSaveTheirColoursAndAskForTheBorderPreview() throws Exception {
        pickStyle(R.id.videoBtn, SettingActivity_faz.class, 1);
        // The default of true means only a stored false passes, so the edge picker must write the
        // flag and not just leave it unset.
        assertFalse(prefs.getBoolean(pkg + ".enablenotch", true));
    }

    @Test
    public void notchStylesDoTheSameWithTheNotchEnabled() throws Exception {
        pickStyle(R.id.notch_edge, SettingActivity_notch_faz.class, 2);
        assertTrue(prefs.getBoolean(pkg + ".enablenotch", false));
    }

    private void pickStyle(int menuButton, Class<? extends Activity> screen, int style) throws Exception {
        Start menu = Robolectric.buildActivity(Start.class).setup().get();
        // Drains what Start's setup launched, so the next started activity is the one from the
        // button click.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        menu.findViewById(menuButton).performClick();
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Robolectric records started activities without launching them, so the screen is built
        // here.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        GridView cells = activity.findViewById(R.id.listvideo1);
        ImageView cell = cells.getChildAt(style).findViewById(R.id.thumbnail);
        // Thumbnails arrive asynchronously; this waits at most 50 rounds of idle plus 20 ms, about
        // a second.
        for (int i = 0; i < 50 && cell.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, cells.getChildCount());
        assertNotNull("style image from assets", cell.getDrawable());

        cell.performClick();
        int[] colors = app.getResources().getIntArray(R.array.style_colors);
        for (int num = 1; num <= 4; num++) {
            // There are four colours per style: style 1 reads array indices 4 to 7 into color.1 to
            // color.4, and style 2 reads indices 8 to 11.
            assertEquals(colors[style * 4 + num - 1], prefs.getInt(pkg + ".color." + num, 0));
        }
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, BorderlightWallpaperService_faz.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void borderEngineDrawsTheSavedColoursWithTheNotchOnlyWhenEnabledWhileVisible() {
        for (int num = 1; num <= 4; num++) {
            prefs.edit().putInt(pkg + ".color." + num, Color.GREEN).commit();
        }
        final Bitmap frame = Bitmap.createBitmap(180, 360, Bitmap.Config.ARGB_8888);
        // Every lockCanvas hands out a canvas on frame and all other calls get null, so
        // unlockCanvasAndPost does nothing and the last drawing stays in frame.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
        WallpaperService.Engine engine = Robolectric.setupService(BorderlightWallpaperService_faz.class).onCreateEngine();
        engine.onSurfaceChanged(holder, 0, 180, 360);
        // A new ARGB_8888 bitmap is all zero, so 0 at the centre means nothing was drawn before
        // the engine became visible.
        assertEquals("hidden: nothing drawn", 0, frame.getPixel(90, 180));

        engine.onVisibilityChanged(true);
        assertEquals(Color.GREEN, frame.getPixel(2, 180));
        assertEquals(Color.GREEN, frame.getPixel(90, 2));
        assertEquals(Color.BLACK, frame.getPixel(90, 180));

        prefs.edit().putBoolean(pkg + ".enablenotch", true).commit();
        // The flag change must show after 40 ms of looper time: the notch turns the top centre
        // black while green stays 12 px down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(Color.BLACK, frame.getPixel(90, 2));
        assertEquals(Color.GREEN, frame.getPixel(90, 12));

        engine.onVisibilityChanged(false);
        frame.eraseColor(Color.WHITE);
        // After hiding the engine and painting the frame white, 200 ms of looper time must bring
        // no redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Color.WHITE, frame.getPixel(90, 180));
    }
}
