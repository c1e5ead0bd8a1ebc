/*
 * Invoked with no arguments, it submits the OpenFilter event to the workout list callback.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback

class OpenFilterAction(
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutListEvent.OpenFilter)
    }
}
