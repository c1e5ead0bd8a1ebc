/*
 * The chosen quality, manifest language and manifest stream for one track.
 */
package com.beltelio.player.core

import com.beltelio.common.models.videoplayer.Video

data class TrackConfig(
    val quality: VideoQuality,
    val language: Video.Manifest.Language,
    val stream: Video.Manifest.Stream
)
