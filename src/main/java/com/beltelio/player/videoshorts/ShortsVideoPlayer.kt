/*
 * Plays one video URL inside a dialog that ignores the platform width and offers tap-to-pause,
 * close and mute buttons, plus a slot for a caller-supplied action item. The public composable
 * builds and remembers an ExoPlayer for each URL and wraps it in a ShortsVideoStateHolder. For the
 * player's lifetime it attaches a ShortsVideoPlayerListener, then hands everything to a private
 * stateless composable. That inner composable renders from the collected state and reports taps as
 * ShortsVideoPlaybackEvents. The outer composable routes those events to tracking, onDismiss or
 * the state holder.
 */
package com.beltelio.player.videoshorts

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.player.ui.VideoPlayerSurface

@Composable
public fun ShortsVideoPlayer(
    videoUrl: String,
    onDismiss: () -> Unit,
    tracking: VideoShortsTracking,
    @Player.RepeatMode repeatMode: Int = Player.REPEAT_MODE_ONE,
    actionItem: @Composable BoxScope.() -> Unit,
) {
    val context = LocalContext.current

    // Keyed on videoUrl, so a new URL builds a fresh player, and the DisposableEffect keyed on
    // that same instance disposes of the old one.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Preparing and setting playWhenReady here starts loading and playback as soon as
                // the player is created in composition, before the effect below attaches the
                // listener.
                setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
                prepare()
                playWhenReady = true
            }
    }

    // Keyed on the player, so a new holder is created whenever the player is replaced.
    val stateHolder = remember(player) { ShortsVideoStateHolder(player, tracking) }

    // Keyed on Unit, so the screen-view and play events fire once each time this composable enters
    // composition, not again when videoUrl changes.
    LaunchedEffect(Unit) {
        tracking.trackScreenView()
        tracking.trackVideoPlay()
    }

    // repeatMode is applied only when this effect runs, so changing repeatMode alone does not
    // reach the player until the player itself is replaced.
    DisposableEffect(player) {
        val listener = ShortsVideoPlayerListener(stateHolder)
        player.addListener(listener)
        player.repeatMode = repeatMode
        // The returned result stops, releases and detaches the listener from the player when the
        // player is replaced or this composable leaves composition.
        PlayerDisposable(player = player, listener = listener)
    }

    // collectAsState makes the inner composable recompose on every new state the holder emits.
    ShortsVideoPlayer(
        state = stateHolder.stateFlow.collectAsState().value,
        onEvent = {
            when (it) {
                ShortsVideoPlaybackEvents.Close -> {
                    tracking.trackVideoClose()
                    onDismiss()
                }

                ShortsVideoPlaybackEvents.TogglePlayPause -> stateHolder.togglePlay()
                ShortsVideoPlaybackEvents.ToggleMute -> stateHolder.toggleMute()
            }
        },
        player = player,
        modifier = Modifier
            .fillMaxWidth(if (isTablet()) 0.85f else 1f)
            .aspectRatio(ratio = AspectRatios.Tall, inverted = isTablet()),
        actionItem = actionItem,
    )
}

@Composable
private fun ShortsVideoPlayer(
    state: ShortsVideoPlayerState,
    onEvent: (ShortsVideoPlaybackEvents) -> Unit,
    player: ExoPlayer,
    modifier: Modifier = Modifier,
    actionItem: @Composable BoxScope.() -> Unit,
) {
    // With usePlatformDefaultWidth off, the width fraction and aspect ratio set by the caller size
    // the content, and back presses or outside taps become Close events, so they are tracked like
    // the close button.
    Dialog(
        onDismissRequest = { onEvent(ShortsVideoPlaybackEvents.Close) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        // A tap anywhere on the video sends the same toggle as the overlay button, without a
        // ripple.
        Box(
            modifier = modifier
                .clickableNoRipple {
                    onEvent.invoke(ShortsVideoPlaybackEvents.TogglePlayPause)
                }
                .background(Color.Black.copy(alpha = 0.6f)),
        ) {
            VideoPlayerSurface(
                player,
            )

            // The overlay appears only while the held state reports the video as not playing.
            if (!state.isPlaying) {
                PlayButtonTintedOverlay {
                    onEvent.invoke(ShortsVideoPlaybackEvents.TogglePlayPause)
                }
            }

            VideoShortsControlsIcon(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp),
                onClick = {
                    onEvent.invoke(ShortsVideoPlaybackEvents.Close)
                },
                imageVector = Icons.Filled.Close,
            )

            // The icon follows the held mute state, so it changes only when the state holder emits
            // a new isMuted value.
            VideoShortsControlsIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                onClick = {
                    onEvent.invoke(
                        ShortsVideoPlaybackEvents.ToggleMute
                    )
                },
                imageVector = if (state.isMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
            )

            // Drawn last in the Box, so the action item sits above the video and controls and can
            // place itself with BoxScope alignment.
            actionItem()
        }
    }
}

@Composable
private fun PlayButtonTintedOverlay(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.Black.copy(alpha = 0.4f)
            ),
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.Center)
                .size(72.dp)
                .background(
                    color = Color.LightGray,
                    shape = CircleShape,
                ),
        ) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .size(48.dp),
            )
        }
    }
}

/**
 * Shared by the close and mute buttons, with the icon tinted with the theme's onSurface color.
 */
@Composable
private fun VideoShortsControlsIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    imageVector: ImageVector,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
