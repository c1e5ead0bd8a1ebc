/*
 * Wraps a WorkoutSummaryScreenEvent callback as a no-argument function that submits Close on every
 * invocation.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

internal class CloseSummaryEventSubmitter(
    private val callback: Callback<WorkoutSummaryScreenEvent>
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.Close)
    }
}
