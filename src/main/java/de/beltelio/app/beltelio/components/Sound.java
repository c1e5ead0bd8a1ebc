/*
 * Plays a sound resource with a new MediaPlayer per call and releases each player when it
 * finishes.
 */
package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {
    private final Context context;
    private MediaPlayer mediaPlayer;

    public Sound(Context context) {
        this.context = context;
    }

    public void play(int soundID) {
        // Each call replaces the field; a player that is still running keeps its own listener,
        // which releases it on completion.
        mediaPlayer = MediaPlayer.create(context, soundID);
        mediaPlayer.setOnCompletionListener(player -> {
            player.reset();
            player.release();
            // A newer sound may have replaced this player in the meantime
            if (mediaPlayer == player) mediaPlayer = null;
        });
        mediaPlayer.start();
    }
}
