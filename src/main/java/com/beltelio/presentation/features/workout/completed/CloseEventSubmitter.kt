/*
 * Wraps a WorkoutSummaryScreenEvent callback as a no-argument function that submits Close each
 * time it is invoked.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

internal class CloseEventSubmitter(
    private val callback: Callback<WorkoutSummaryScreenEvent>
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.Close)
    }
}
