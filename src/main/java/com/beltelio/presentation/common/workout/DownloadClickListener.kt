/*
 * Deprecated callback contract for download actions on a workout. Unlike
 * DownloadListClickListener, a download click also carries two tracking positions, one for
 * downloading and one for the locked case.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.presentation.features.tracking.TrackingPosition
import kotlin.ReplaceWith

@Deprecated(
    message = "Use DownloadListClickListener for workouts in a list",
    replaceWith = ReplaceWith("DownloadListClickListener")
)
interface DownloadClickListener {
    fun onDownloadWorkoutClicked(
        workoutId: Long,
        downloadTrackingPosition: TrackingPosition,
        lockedTrackingPosition: TrackingPosition
    )

    fun onRemoveWorkoutFromDownloads(workoutId: Long)
    fun onResumeDownloadClicked()
    fun onPauseDownloadClicked()
}
