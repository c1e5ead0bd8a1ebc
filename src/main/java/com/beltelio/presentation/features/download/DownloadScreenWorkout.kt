/*
 * Wraps a Workout either as a plain row or as a selectable row with a checked flag. Both take
 * their identifier from the workout id, so the same workout keeps one identifier in either form.
 */
package com.beltelio.presentation.features.download

import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.recycler.Identifiable

sealed interface DownloadScreenWorkout : Identifiable {
    val workout: Workout

    data class Static(override val workout: Workout) : DownloadScreenWorkout

    data class Editable(override val workout: Workout, val isChecked: Boolean) :
        DownloadScreenWorkout

    override val identifier: Any
        get() = workout.id
}
