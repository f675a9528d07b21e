/*
 * Robolectric tests of the video wallpaper: the settings screen with its checkboxes and volume
 * bar, the three ways to choose a video, and the engine that plays the choice. A video can be
 * chosen as a bundled raw file, a gallery document or a name in the MESSAGE extra. The choice is
 * shared as a uri string in the VideoLiveWallpaper_faz.PREFS_NAME preferences, under the key from
 * R.string.uri. The checkbox flags live in the preferences file "abc". Bundled and MESSAGE choices
 * end by starting the live wallpaper preview, and the engine follows later changes to the stored
 * uri.
 */
package com.renbetec.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;

import com.android.internal.os.HandlerCaller;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The video settings, its three sources and the video wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences videoPrefs = app.getSharedPreferences(VideoLiveWallpaper_faz.PREFS_NAME, 0);
    private final SharedPreferences abc = app.getSharedPreferences("abc", 0);

    @Test
    public void checkboxesPersistAndActOnThePlayerAndTheSeekBarSetsVolumeOnlyWithAudio() {
        MediaPlayer player = new MediaPlayer();
        // The settings act on the shared static player, so a known one is installed here to
        // observe them.
        Util_faz.media_player = player;
        LiveWallpaperSettings_faz settings = Robolectric.buildActivity(LiveWallpaperSettings_faz.class).setup().get();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar seekBar = settings.findViewById(R.id.media_seekBar);

        ((CheckBox) settings.findViewById(R.id.offscreen)).setChecked(true);
        assertTrue(abc.getBoolean("offscreen", false));

        seekBar.setProgress(5);
        // With audio on, progress maps straight to the music stream volume: a progress of 5 gives
        // a volume of 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((CheckBox) settings.findViewById(R.id.playaudio)).setChecked(false);
        assertFalse(abc.getBoolean("playaudio", true));
        // Turning audio off mutes the shared player as well as storing the flag.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.linearseekbar).getVisibility());
        seekBar.setProgress(2);
        // With audio off the bar no longer changes the volume: a progress of 2 leaves it at 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ((CheckBox) settings.findViewById(R.id.loopvideo)).setChecked(false);
        assertFalse(abc.getBoolean("loopvideo", true));
        // App statics outlive the test, so the player is cleared for later tests.
        Util_faz.media_player = null;
    }

    @Test
    public void everyBundledVideoShowsAndATapStoresItAndAsksForTheVideoPreview() {
        LiveWallpaperSettings_faz settings = Robolectric.buildActivity(LiveWallpaperSettings_faz.class).setup().get();
        settings.findViewById(R.id.text_raw).performClick();
        assertEquals(List_Video_Activity_faz.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        List_Video_Activity_faz list = Robolectric.buildActivity(List_Video_Activity_faz.class).setup().get();
        // Two seconds of looper time let the grid fill before its children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GridView grid = list.findViewById(R.id.listvideo);
        // There is one cell per field of R.raw, so every bundled raw resource must be listed.
        assertEquals(R.raw.class.getFields().length, grid.getChildCount());
        grid.getChildAt(2).findViewById(R.id.thumbnail).performClick();
        assertEquals("android.resource://" + app.getPackageName() + "/raw/" + grid.getAdapter().getItem(2),
                videoPrefs.getString(app.getString(R.string.uri), null));
        assertIsVideoPreview(shadowOf(app).getNextStartedActivity());

        list.onBackPressed();
        // Back is expected to start the settings screen explicitly and to finish the list.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveWallpaperSettings_faz.class.getName(), back.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void galleryPickIsStoredWithAPersistableReadGrant() {
        LiveWallpaperSettings_faz settings = Robolectric.buildActivity(LiveWallpaperSettings_faz.class).setup().get();
        settings.findViewById(R.id.text_gallery).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        Uri picked = Uri.parse("content://media/external/video/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        assertEquals(picked.toString(), videoPrefs.getString(app.getString(R.string.uri), null));
        // Only a persistable grant that was taken shows up here, so this proves the app kept
        // access to the picked document.
        assertEquals(picked, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void setWallpaperStoresTheMessageVideoOrAsksForASelection() {
        LiveWallpaperSettings_faz settings = Robolectric.buildActivity(LiveWallpaperSettings_faz.class).setup().get();
        settings.findViewById(R.id.text_setwallpaper).performClick();
        // With no MESSAGE extra nothing is chosen: the result is a toast and no stored uri.
        assertEquals("Please Select Wallpaper", ShadowToast.getTextOfLatestToast());
        assertFalse(videoPrefs.contains(app.getString(R.string.uri)));

        Intent withVideo = new Intent(app, LiveWallpaperSettings_faz.class).putExtra("MESSAGE", "edge_red");
        settings = Robolectric.buildActivity(LiveWallpaperSettings_faz.class, withVideo).setup().get();
        settings.findViewById(R.id.text_setwallpaper).performClick();
        assertEquals("android.resource://" + app.getPackageName() + "/raw/edge_red",
                videoPrefs.getString(app.getString(R.string.uri), null));
        assertIsVideoPreview(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void videoEnginePlaysTheStoredVideoReloadsOnChangeAndToastsOnAnUnplayableOne() {
        Uri red = Uri.parse("android.resource://" + app.getPackageName() + "/raw/edge_red");
        Uri green = Uri.parse("android.resource://" + app.getPackageName() + "/raw/edge_green");
        // The shadow player refuses a data source with no registered info, so each video gets a
        // 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, red), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, green), new ShadowMediaPlayer.MediaInfo(2000, 0));
        videoPrefs.edit().putString(app.getString(R.string.uri), red.toString()).commit();
        // With audio off, the engine must start the player at volume 0, which is checked below.
        abc.edit().putBoolean("playaudio", false).commit();
        VideoLiveWallpaper_faz service = Robolectric.setupService(VideoLiveWallpaper_faz.class);
        VideoLiveWallpaper_faz.WallpaperEngine engine = (VideoLiveWallpaper_faz.WallpaperEngine) service.onCreateEngine();
        // The host's part of attaching the engine: the caller its surface holder reports to.
        ReflectionHelpers.setField(engine, "mCaller", new HandlerCaller(app, Looper.getMainLooper(), msg -> { }, true));

        // This passes the engine's own holder, and the idle runs what the creation posted, after
        // which the player must be playing.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer first = engine.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(0f, shadowOf(first).getLeftVolume(), 0f);
        engine.onVisibilityChanged(false);
        assertFalse("paused offscreen", first.isPlaying());

        videoPrefs.edit().putString(app.getString(R.string.uri), green.toString()).commit();
        // There is no idle in between: the engine swaps its player during the commit itself,
        // because listeners of a main-thread commit are called at once.
        assertNotSame(first, engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(app, green), shadowOf(engine.mediaPlayer).getDataSource());

        // Error 1 (MEDIA_ERROR_UNKNOWN) with extra 0 stands in for a file that cannot be played.
        shadowOf(engine.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals("Video format not supported", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both a bundled pick and the MESSAGE path must end with this preview of
     * VideoLiveWallpaper_faz.
     */
    private void assertIsVideoPreview(Intent preview) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, VideoLiveWallpaper_faz.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
