/*
 * Lists of the qualities, manifest languages and streams that a track can be chosen from.
 */
package com.beltelio.player.core

import com.beltelio.common.models.videoplayer.Video

data class TrackOptions(
    val qualities: List<VideoQuality>,
    val languages: List<Video.Manifest.Language>,
    val streams: List<Video.Manifest.Stream>,
)
