/*
 * An immutable row model for the workout list: identity, display text, download state, favorite
 * and playable flags.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Workout

data class WorkoutListPresentation(
    val id: Workout.Id,
    val title: String,
    val subtitle: String,
    val thumbnail: String,
    val download: Workout.Download?,
    val isFavorite: Boolean,
    val isPlayable: Boolean
)
