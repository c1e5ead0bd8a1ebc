/*
 * Adapts the screen callback into a no-argument function that submits CloseBenchmark whenever
 * invoked.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

private class CloseBenchmarkAction(
    private val callback: Callback<WorkoutSummaryScreenEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.CloseBenchmark)
    }
}
