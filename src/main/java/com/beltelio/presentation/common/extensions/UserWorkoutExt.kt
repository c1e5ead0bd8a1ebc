package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.common.downloadbutton.DownloadState

/**
 * Order matters: a workout that is not playable shows LOCKED even if it is done.
 */
val UserWorkout.videoState get() = when {
    !this.isPlayable() -> VideoState.LOCKED
    this.isDone() -> VideoState.DONE
    else -> VideoState.NORMAL
}

fun UserWorkout.isPlayable() = workout.isPlayable

fun UserWorkout.isFree() = workout.isFree

/**
 * A workout that free accounts may play.
 */
fun Workout.isFreemium() = isFree

/**
 * The when must cover every Status. Only PAUSED and DOWNLOADING carry progress.
 */
fun Workout.Download.mapToDownloadState(): DownloadState = when (this.status) {
    Workout.Download.Status.DOWNLOADED -> DownloadState.Complete
    Workout.Download.Status.QUEUED -> DownloadState.Pending
    Workout.Download.Status.PAUSED -> DownloadState.Paused(this.progress)
    Workout.Download.Status.DOWNLOADING -> DownloadState.Downloading(this.progress)
}
