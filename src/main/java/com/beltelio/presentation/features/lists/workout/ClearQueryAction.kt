/*
 * Invoked as a no-argument function, it submits a ClearQuery event to the workout list callback.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback

class ClearQueryAction(
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutListEvent.ClearQuery)
    }
}
