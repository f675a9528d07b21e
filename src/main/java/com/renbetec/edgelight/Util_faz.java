/*
 * Holds one static MediaPlayer slot, which the wallpaper engine updates on each video load.
 */
package com.renbetec.edgelight;

import android.media.MediaPlayer;

public class Util_faz {
    public static MediaPlayer media_player;

    public Util_faz() {
    }
}
