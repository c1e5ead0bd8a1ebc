/*
 * Player lifecycle callbacks. Every method defaults to a no-op, so implementers override only what
 * they need.
 */
package com.beltelio.presentation.features.videoplayer

interface PlayerStateListener {
    fun onPlayerLoading() {}

    fun onPlayerLoaded() {}

    fun onPlayerPaused() {}

    fun onPlayerResumed() {}

    fun onPlayerFinished() {}

    fun onPlayerError() {}
}
