/*
 * Renders the duration filter section from its title and options, and sends an
 * OpenWorkoutListFromDurationFilter event with the tapped filter type through the callback.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

internal class DurationFiltersSection(
    private val section: HomeViewData.Section,
    private val scope: ScreenScope,
    private val callback: Callback<HomeEvent>,
) {

    @Composable
    fun Content() {
        // The cast throws ClassCastException unless the section is the DurationFilters variant.
        val filters = section as HomeViewData.Section.DurationFilters
        // The click lambda is remembered with callback as its key, so the same instance is reused
        // across recompositions until a different callback arrives.
        DurationFilters(
            title = filters.title,
            filters = filters.options,
            horizontalPadding = scope.horizontalPadding,
            onClick = remember(callback) {
                { filterType -> callback.submit(HomeEvent.OpenWorkoutListFromDurationFilter(filterType)) }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
