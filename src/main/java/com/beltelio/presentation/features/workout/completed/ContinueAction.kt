/*
 * Adapts the screen callback into a no-argument function that submits Continue on each invocation.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

private class ContinueAction(
    private val callback: Callback<WorkoutSummaryScreenEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.Continue)
    }
}
