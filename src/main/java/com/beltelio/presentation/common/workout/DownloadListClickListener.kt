/*
 * Callbacks for download actions on workouts in a list, with workouts identified by id only.
 */
package com.beltelio.presentation.common.workout

interface DownloadListClickListener {
    fun onDownloadWorkoutClicked(workoutId: Long)
    fun onRemoveWorkoutFromDownloads(workoutId: Long)
    fun onResumeDownloadClicked()
    fun onPauseDownloadClicked()
}
