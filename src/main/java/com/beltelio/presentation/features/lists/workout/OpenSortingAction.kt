/*
 * Invoked with no arguments, it submits the OpenSorting event to the workout list callback.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback

class OpenSortingAction(
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutListEvent.OpenSorting)
    }
}
