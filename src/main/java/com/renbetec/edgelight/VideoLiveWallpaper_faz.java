/*
 * Plays a user-chosen video as a live wallpaper. Each engine reads the video URI from the
 * PREFS_NAME prefs file and the loop, audio and offscreen flags from the "abc" file. It creates a
 * MediaPlayer when its surface appears and releases it when the surface goes. Any change in the
 * PREFS_NAME file rereads the flags and rebuilds the player. Visibility changes pause or resume
 * playback once the player reports it is prepared.
 */
package com.renbetec.edgelight;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

public class VideoLiveWallpaper_faz extends WallpaperService {
    /**
     * This file holds the video URI; it is the only prefs file the engine listens to.
     */
    public static final String PREFS_NAME = "com.radeonstudioinc.loveedgelighting.loveedge.LoveEdge_VideoLiveWallpaper";
    public void onCreate() {
        super.onCreate();
    }

    public WallpaperService.Engine onCreateEngine() {
        // The service passes itself for all three engine references.
        return new VideoLiveWallpaper_faz.WallpaperEngine(this,this, this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
        Uri videoUri = null;
        Handler handler = null;
        Paint textPaint = null;
        Boolean isPrepared = false;
        Boolean loop_flag;
        Boolean audio_flag;
        Boolean offscreen_flag;
        private boolean autoRotateOff = false;
        public MediaPlayer mediaPlayer = null;
        SharedPreferences preferences = null;
        Boolean screen_onoff_flag = false;
        SharedPreferences videoPrefs = null;
        SettingsObserver_faz settingsObserver = null;

        final VideoLiveWallpaper_faz owner;
        final VideoLiveWallpaper_faz ownerCopy;
        final VideoLiveWallpaper_faz serviceContext;

        public WallpaperEngine(VideoLiveWallpaper_faz owner, VideoLiveWallpaper_faz ownerCopy, VideoLiveWallpaper_faz serviceContext) {

            this.owner = owner;
            this.ownerCopy = ownerCopy;
            this.serviceContext = serviceContext;
            // Changes here trigger onSharedPreferenceChanged, which rebuilds the player; the
            // listener is removed in onDestroy.
            this.videoPrefs = serviceContext.getSharedPreferences(VideoLiveWallpaper_faz.PREFS_NAME, MODE_PRIVATE);
            this.videoPrefs.registerOnSharedPreferenceChangeListener(this);
            // Flags in the "abc" file take effect only when the engine is built or when the
            // PREFS_NAME file changes, since this file is not listened to.
            this.preferences = VideoLiveWallpaper_faz.this.getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE);
            this.loop_flag = this.preferences.getBoolean("loopvideo", true);
            this.audio_flag = this.preferences.getBoolean("playaudio", true);
            this.offscreen_flag = this.preferences.getBoolean("offscreen", false);
            this.videoPrefs.getBoolean(serviceContext.getString(R.string.offscreen), false);
            this.handler = new Handler();
            this.textPaint = new Paint();
            this.textPaint.setTextSize(42.0F);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.parseColor("#A6000000"));
            this.textPaint.setStyle(Paint.Style.STROKE);
            // Watches all of Settings.System, descendants included, so auto-rotate changes reach
            // updateAutoRotate.
            serviceContext.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver = new SettingsObserver_faz(this, this,null, ownerCopy));
        }

        private boolean isAccelerometerDisabled() {
            // Defaulting to 1 makes a missing setting count as auto-rotate on; only a stored 0
            // returns true.
            int rotation = 1;
            try {
                rotation = Settings.System.getInt(this.serviceContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
            }

            return rotation == 0;
        }

        /**
         * Does nothing when no URI is stored. Otherwise it builds a new player that prepares
         * asynchronously, and onPrepared starts playback.
         */
        public void loadVideo() {
            String uristr = this.videoPrefs.getString(this.serviceContext.getString(R.string.uri), null);
            if (uristr != null) {
                try {
                    // The player draws through this wrapper around the engine's surface holder,
                    // not the holder itself.
                    VideoSurfaceHolder_faz videoHolder = new VideoSurfaceHolder_faz(this.getSurfaceHolder());
                    this.videoUri = Uri.parse(uristr);
                    this.mediaPlayer = new MediaPlayer();
                    // Publishes the current player in the shared static slot; each load replaces
                    // the previous reference.
                    Util_faz.media_player = this.mediaPlayer;
                    this.mediaPlayer.setDataSource(this.serviceContext.getApplicationContext(), this.videoUri);
                    this.mediaPlayer.setOnCompletionListener(this);
                    this.mediaPlayer.setOnErrorListener(this);
                    this.mediaPlayer.setOnPreparedListener(this);
                    this.mediaPlayer.setDisplay(videoHolder);
                    this.mediaPlayer.prepareAsync();
                    // A new player starts at full volume, so muting is applied again on every load
                    // when audio is off.
                    if (!this.audio_flag) {
                        this.mediaPlayer.setVolume(0.0F, 0.0F);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.releasePlayer();
                    Toast.makeText(this.serviceContext.getApplicationContext(), "Video cannot be opened", Toast.LENGTH_SHORT).show();
                }

            }
        }

        /**
         * Stops the player if it is playing, releases it and clears the field, so a later
         * loadVideo starts fresh. isPrepared is cleared even when there was no player.
         */
        public void releasePlayer() {
            if (this.mediaPlayer != null) {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }

                this.mediaPlayer.release();
                this.mediaPlayer = null;
                this.screen_onoff_flag = false;
            }

            this.isPrepared = false;
        }

        /**
         * Keeps autoRotateOff matching the system setting; the settings observer is given this
         * engine for that purpose.
         */
        public void updateAutoRotate() {
            boolean isAccelerometerOff = this.isAccelerometerDisabled();
            if (this.autoRotateOff != isAccelerometerOff) {
                this.autoRotateOff = isAccelerometerOff;
            }

        }

        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        }

        /**
         * Restarts from the beginning only when the player was prepared and looping is on;
         * otherwise it stays at the end.
         */
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (this.isPrepared) {
                if (this.loop_flag) {
                    mediaPlayer.start();
                }
            }
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        /** A destroyed engine stops watching both the settings and its prefs file. */
        public void onDestroy() {
            super.onDestroy();
            this.serviceContext.getApplicationContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
            this.videoPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Clears isPrepared first so onVisibilityChanged stops using the player, then resets and
         * releases it. Returning false tells MediaPlayer the error was not handled.
         */
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            this.isPrepared = false;
            mediaPlayer.reset();
            this.releasePlayer();
            Toast.makeText(this.serviceContext.getApplicationContext(), "Video format not supported", Toast.LENGTH_SHORT).show();
            return false;
        }

        public void onPrepared(MediaPlayer mediaPlayer) {
            this.isPrepared = true;
            mediaPlayer.start();
        }

        /**
         * Whatever key changed, it rereads all three flags from the "abc" file and rebuilds the
         * player, so a new URI or flag takes effect at once.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            this.loop_flag = this.preferences.getBoolean("loopvideo", true);
            this.audio_flag = this.preferences.getBoolean("playaudio", true);
            this.offscreen_flag = this.preferences.getBoolean("offscreen", false);

            releasePlayer();
            loadVideo();
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        /**
         * Each new surface gets its own player; onSurfaceDestroyed releases it, keeping at most
         * one per engine.
         */
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            this.loadVideo();
        }
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.releasePlayer();
        }

        /**
         * Nothing happens until the player is prepared. Shown, it resumes if paused; hidden, it
         * pauses unless offscreen playback is on.
         */
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!this.isPrepared) {
            } else if (visible) {
                if (!this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();
                }
            } else if (!this.offscreen_flag && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }

    }

}
