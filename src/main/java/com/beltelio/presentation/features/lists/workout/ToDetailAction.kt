/*
 * Opens a workout's detail by submitting a ToDetail event with the item id, position and filter
 * ids; unlike play, download and favorite, it skips clickOrGoPremium.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.filters.FilterChipPresentation

class ToDetailAction(
    private val item: WorkoutListPresentation,
    private val index: Long,
    private val filters: List<FilterChipPresentation>,
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(WorkoutListEvent.ToDetail(item.id, index, filters.map { it.filterId }))
    }
}
