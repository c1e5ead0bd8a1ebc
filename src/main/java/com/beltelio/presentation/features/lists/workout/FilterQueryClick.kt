/*
 * Click handler that reads the list state when invoked and forwards its query, null included, to
 * the filter callback.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.runtime.State
import com.beltelio.presentation.features.workout.list.WorkoutListState

internal class FilterQueryClick(
    private val onFilterClick: (String?) -> Unit,
    private val stateDelegate: State<WorkoutListState>
) : () -> Unit {
    override fun invoke() {
        onFilterClick(stateDelegate.value.query)
    }
}
