/*
 * Click handler that forwards the current query to the searchbar callback, substituting an empty
 * string when the state holds none.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.runtime.State
import com.beltelio.presentation.features.workout.list.WorkoutListState

internal class SearchbarClickCallback(
    private val onSearchbarClick: (String?) -> Unit,
    private val stateDelegate: State<WorkoutListState>
) : () -> Unit {
    override fun invoke() {
        onSearchbarClick(stateDelegate.value.query ?: "")
    }
}
