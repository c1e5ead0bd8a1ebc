/*
 * Turns a close action into a Close event submitted through the screen callback on each call.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

private class WorkoutSummaryCloseAction(private val callback: Callback<WorkoutSummaryScreenEvent>) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.Close)
    }
}
