/*
 * Sealed contract that turns a manifest and a chosen track into a Media3 MediaItem.
 */
package com.beltelio.player.core

import android.content.Context
import androidx.media3.common.MediaItem

sealed interface ManifestStrategy {
    fun createMediaItem(context: Context, trackConfig: TrackConfig): MediaItem
}
