package com.beltelio.player

import android.view.SurfaceView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.beltelio.player.ui.VideoPlayerBinder
import com.beltelio.player.ui.VideoPlayerSurface

/**
 * Creates a simple video player that can be configured with a [SimpleVideoPlayerState].
 * @param url The url of the video.
 * @param modifier Default modifier to apply.
 * @param state The [SimpleVideoPlayerState] that should be applied used to indicate when the player is playing.
 * @param showSurface The boolean indicating if video content should be displayed or not.
 * @param looping Should loop after playback is complete.
 * @param repeatMode The player's repeat mode, [Player.REPEAT_MODE_ONE] by default.
 * @param onEnd Callback for playback ended.
 */
@Composable
fun SimpleVideoPlayer(url: String, modifier: Modifier = Modifier, state: SimpleVideoPlayerState = remember { SimpleVideoPlayerState() },
                      showSurface: Boolean = true, looping: Boolean = false, repeatMode: Int = Player.REPEAT_MODE_ONE, onEnd: () -> Unit = {}) {
    val context = LocalContext.current
    // Keyed on url, so a new url builds a new player, and DisposableEffect(player) disposes the
    // old one.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    val binder = remember(player) {
        object : VideoPlayerBinder {
            override fun bindTo(view: SurfaceView) {
                player.setVideoSurfaceView(view)
            }
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                state.isPlaying = player.isPlaying
                // Loading shows only while stalled; buffering ahead during playback does not
                // count.
                state.isLoading = player.isLoading && !player.isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // With REPEAT_MODE_ONE the player loops itself and never reaches STATE_ENDED, so
                // onEnd and looping only act with REPEAT_MODE_OFF.
                if (playbackState == Player.STATE_ENDED) {
                    onEnd()
                    if (looping) {
                        player.restart()
                    }
                }
            }
        }

        player.addListener(listener)
        // Applied once per player; later changes to repeatMode, looping or onEnd take effect only
        // after url changes.
        player.repeatMode = repeatMode

        onDispose {
            player.stop()
            player.release()
            player.removeListener(listener)
        }
    }
    VideoPlayerSurface(binder, showSurface, modifier)

}

private fun ExoPlayer.restart() {
    seekTo(0)
    play()
}
