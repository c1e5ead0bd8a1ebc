/*
 * Attaches a video player to a SurfaceView, which VideoPlayerSurface passes on each update.
 */
package com.beltelio.player.ui

import android.view.SurfaceView

public interface VideoPlayerBinder {
    public fun bindTo(view: SurfaceView)
}
