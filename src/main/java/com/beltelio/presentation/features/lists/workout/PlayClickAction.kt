/*
 * Starts a workout from the list: invoking it submits a Play event with the item id, its list
 * position and the active filter ids, gated by clickOrGoPremium for that item.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.filters.FilterChipPresentation

class PlayClickAction(
    private val item: WorkoutListPresentation,
    private val index: Long,
    private val filters: List<FilterChipPresentation>,
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.clickOrGoPremium(item) {
            callback.submit(WorkoutListEvent.Play(item.id, index, filters.map { it.filterId }))
        }
    }
}
