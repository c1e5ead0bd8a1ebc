/*
 * Wraps a WorkoutSummaryScreenEvent callback as a no-argument function that submits Retry each
 * time it is invoked.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

internal class RetryEventSubmitter(
    private val callback: Callback<WorkoutSummaryScreenEvent>
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.Retry)
    }
}
