/*
 * Turns a WorkoutSummaryAnimation into a string for saveable state by calling toString on its
 * animatable, without using the SaverScope.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.runtime.saveable.SaverScope

internal object AnimationStateSaverSave : (SaverScope, WorkoutSummaryAnimation) -> String {
    override fun invoke(saverScope: SaverScope, animation: WorkoutSummaryAnimation): String {
        return animation.animatable.toString()
    }
}
