/*
 * Converts a domain Workout into the model used by workout lists: seconds become a Duration, and
 * missing data falls back to defaults.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.extensions.mapToDownloadState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Only the first tool becomes the equipment label, or an empty string when there are none; a
 * missing download maps to Idle.
 */
fun Workout.toListModel(): WorkoutListModel = WorkoutListModel(
    id = id,
    title = title,
    duration = durationInSeconds.toDuration(DurationUnit.SECONDS),
    thumbnailUrl = image.medium.toString(),
    calories = calories,
    bodyPart = muscleGroup.name,
    isFavorite = isFavorite,
    equipment = tools.firstOrNull()?.name ?: "",
    downloadState = download?.mapToDownloadState() ?: DownloadState.Idle,
    isPlayable = isPlayable,
)
