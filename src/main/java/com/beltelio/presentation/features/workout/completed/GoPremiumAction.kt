/*
 * A no-argument function that submits GoPremium, carrying the access scope read from the result
 * state captured at construction.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.compose.misc.Callback

private class GoPremiumAction(
    private val callback: Callback<WorkoutSummaryScreenEvent>,
    private val state: WorkoutSummaryScreenState.Result,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutSummaryScreenEvent.GoPremium(state.accessScope))
    }
}
