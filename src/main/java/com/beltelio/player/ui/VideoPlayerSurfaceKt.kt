/*
 * Offers two video surfaces. One wraps a SurfaceView in an AndroidView and hands it to a
 * VideoPlayerBinder. The other gives an ExoPlayer the Surface of an AndroidExternalSurface and
 * clears it when that surface is destroyed.
 */
package com.beltelio.player.ui

import android.view.SurfaceView
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer

@Composable
public fun VideoPlayerSurface(
    binder: VideoPlayerBinder,
    keepScreenOn: Boolean,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { SurfaceView(it) },
        modifier = modifier,
        update = {
            it.keepScreenOn = keepScreenOn
            binder.bindTo(it)
        },
    )
}

@Composable
public fun VideoPlayerSurface(player: ExoPlayer, modifier: Modifier = Modifier) {
    AndroidExternalSurface(modifier) {
        onSurface { surface, _, _ ->
            player.setVideoSurface(surface)
            // Clearing the surface here keeps the player from holding on to a destroyed surface.
            surface.onDestroyed {
                player.setVideoSurface(null)
            }
        }
    }
}
