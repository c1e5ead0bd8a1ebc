/*
 * Releases a shorts ExoPlayer and detaches its listener when the owning DisposableEffect is
 * disposed or its key changes.
 */
package com.beltelio.player.videoshorts

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposable(
    private val player: ExoPlayer,
    private val listener: ShortsVideoPlayerListener,
) : DisposableEffectResult {
    override fun dispose() {
        player.stop()
        player.release()
        player.removeListener(listener)
    }
}
