/*
 * Plays a sound resource once and keeps no reference, so each call makes its own MediaPlayer.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.content.Context
import android.media.MediaPlayer

object SoundPlayer {
    fun play(context: Context, resourceId: Int) {
        // MediaPlayer.create returns null on failure, so no sound then.
        val mediaPlayer = MediaPlayer.create(context, resourceId)

        // Free the player once playback has finished
        mediaPlayer?.setOnCompletionListener { mp ->
            mp.reset()
            mp.release()
        }
        mediaPlayer?.start()
    }
}
