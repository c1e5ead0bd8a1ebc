/*
 * Wraps a Workout either as a fixed entry or as an editable entry that carries a checked flag.
 */
package com.beltelio.presentation.features.download

import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.recycler.Identifiable

sealed class DownloadScreeWorkout : Identifiable {

    abstract val workout: Workout

    /**
     * Identity comes from the workout id alone, so an Editable entry keeps the same identifier
     * when isChecked changes.
     */
    override val identifier: Any
        get() = workout.id

    data class Static(
        override val workout: Workout
    ) : DownloadScreeWorkout()

    data class Editable(
        override val workout: Workout,
        val isChecked: Boolean
    ) : DownloadScreeWorkout()
}
