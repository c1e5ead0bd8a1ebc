/*
 * Holds one quality, language and stream together, the three settings the workout dialogs change.
 */
package com.beltelio.player.workout

import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.VideoQuality

data class WorkoutTrackConfig(
    val quality: VideoQuality,
    val language: Video.Manifest.Language,
    val stream: WorkoutStream,
)
