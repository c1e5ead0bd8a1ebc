/*
 * Toggles a workout's favorite flag from the list: on invoke it builds a Favorite event with the
 * negated current flag, the item's position and the active filter ids, and submits it through
 * clickOrGoPremium.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.filters.FilterChipPresentation

class FavoriteClickAction(
    private val item: WorkoutListPresentation,
    private val index: Long,
    private val filters: List<FilterChipPresentation>,
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.clickOrGoPremium(item) {
            callback.submit(
                WorkoutListEvent.Favorite(
                    workoutId = item.id,
                    index = index,
                    isFavorite = !item.isFavorite,
                    filterIds = filters.map { it.filterId },
                )
            )
        }
    }
}
