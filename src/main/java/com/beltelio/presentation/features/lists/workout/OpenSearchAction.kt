/*
 * Submits an OpenSearch event carrying the current search query when invoked.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback

class OpenSearchAction(
    private val callback: Callback<WorkoutListEvent>,
    private val searchQuery: String?,
) : () -> Unit {
    override fun invoke() {
        // A null query is sent as an empty string.
        callback.submit(WorkoutListEvent.OpenSearch(searchQuery.orEmpty()))
    }
}
