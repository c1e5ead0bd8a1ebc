/*
 * Holds the choices a workout player can offer: video qualities, manifest languages and streams.
 */
package com.beltelio.player.workout

import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.VideoQuality

data class WorkoutTrackOptions(
    val qualities: List<VideoQuality>,
    val languages: List<Video.Manifest.Language>,
    val streams: List<WorkoutStream>
)
