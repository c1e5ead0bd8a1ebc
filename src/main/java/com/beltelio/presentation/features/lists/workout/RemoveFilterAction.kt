/*
 * A one-argument function that submits a RemoveFilter event for whatever filter id it is called
 * with; it holds no filter of its own.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Filter
import com.beltelio.compose.misc.Callback

class RemoveFilterAction(
    private val callback: Callback<WorkoutListEvent>,
) : (Filter.Id) -> Unit {
    override operator fun invoke(filterId: Filter.Id) {
        callback.submit(WorkoutListEvent.RemoveFilter(filterId))
    }
}
