/*
 * Forwards only the player's ended state to the state holder and ignores every other playback
 * state.
 */
package com.beltelio.player.videoshorts

import androidx.media3.common.Player

internal class ShortsVideoPlayerListener(
    private val stateHolder: ShortsVideoStateHolder,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            stateHolder.notifyEnd()
        }
    }
}
