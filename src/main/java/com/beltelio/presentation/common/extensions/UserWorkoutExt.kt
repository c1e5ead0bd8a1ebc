/*
 * Maps user workouts and their downloads to the states that workout cards display. videoState
 * derives LOCKED, DONE or NORMAL from the workout's playability and completion, and
 * mapToDownloadState turns a download's status into the download button's state. toTimelineModel
 * combines both into one TimelineWorkoutModel, falling back to Idle when there is no download and
 * to the local start date when there is no finish or schedule date.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.common.base.ColorType
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.features.workout.TimelineWorkoutModel
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The checks run in order, so an unplayable workout shows LOCKED even when it is done; only a
 * playable workout can show DONE.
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
 * The when has no else branch, so adding a status breaks compilation until it is mapped here; only
 * PAUSED and DOWNLOADING pass their progress on, while DOWNLOADED and QUEUED drop it.
 */
fun Workout.Download.mapToDownloadState(): DownloadState = when (this.status) {
    Workout.Download.Status.DOWNLOADED -> DownloadState.Complete
    Workout.Download.Status.QUEUED -> DownloadState.Pending
    Workout.Download.Status.PAUSED -> DownloadState.Paused(this.progress)
    Workout.Download.Status.DOWNLOADING -> DownloadState.Downloading(this.progress)
}

/**
 * The paged timeline's card of a user workout, dated by its finish or schedule date (its start
 * date when it has neither).
 */
fun UserWorkout.toTimelineModel() = TimelineWorkoutModel(
    workoutId = workout.id,
    userWorkoutId = id,
    title = workout.title,
    program = TimelineWorkoutModel.Program(
        program?.id?.value,
        Text(program?.title.orEmpty()),
        ColorType.Integer(program?.goal?.color ?: workout.goal.color)
    ),
    muscleGroup = workout.muscleGroup.name,
    durationInMinutes = workout.durationInSeconds / 60,
    calories = workout.calories,
    imageUrl = workout.image.medium.toString(),
    isFavorite = workout.isFavorite,
    downloadState = workout.download?.mapToDownloadState() ?: DownloadState.Idle,
    timelineDate = getFinishedDateOrScheduleDate()
        ?: startedAt.toLocalDateTime(TimeZone.currentSystemDefault()).date,
    videoState = videoState,
    scheduleId = schedule?.id,
    isReplaceable = !isDone() && program?.replaceWorkoutAllowed == true,
)
