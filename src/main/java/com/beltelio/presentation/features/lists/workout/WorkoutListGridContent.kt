/*
 * Fills a lazy grid with the workout list: first a sorting button whose title shows the workout
 * count, then one card per loaded paging item. Each card's clicks are wrapped in action objects
 * that carry the workout, its index and the active filters to the shared event callback.
 * clickOrGoPremium gates an action on whether the given workout is playable.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.lists.ListScaffoldScreenScope
import androidx.compose.ui.platform.testTag

internal fun LazyGridScope.WorkoutListGridContent(
    scaffoldScope: ListScaffoldScreenScope,
    sorting: Sorting,
    pagingItems: LazyPagingItems<WorkoutListPresentation>,
    workoutsCount: Int,
    columnScope: ColumnScope,
    callback: Callback<WorkoutListEvent>,
    filters: List<FilterChipPresentation>,
) {
    with(scaffoldScope) {
        itemSortingButton(
            sorting = sorting,
            title = { WorkoutsNumberContent(workoutsCount, columnScope)() },
            onClick = { callback.submit(WorkoutListEvent.OpenSorting) }
        )
        // Items are keyed by WorkoutItemKey, so the grid can keep each card's state when pages
        // load or refresh.
        itemsIndexed(
            items = pagingItems,
            key = WorkoutItemKey
        ) { index, workout ->
            workout ?: return@itemsIndexed
            WorkoutColumnCard(
                title = workout.title,
                subtitle = workout.subtitle,
                imageUrl = workout.thumbnail,
                download = workout.download,
                onDownloadClick = DownloadClickAction(workout, index.toLong(), filters, callback),
                isFavorite = workout.isFavorite,
                onFavoriteClick = FavoriteClickAction(workout, index.toLong(), filters, callback),
                onPlayClick = PlayClickAction(workout, index.toLong(), filters, callback),
                onClick = ToDetailAction(workout, index.toLong(), filters, callback),
                isPlayable = workout.isPlayable,
                modifier = Modifier.fillMaxWidth().testTag("WorkoutCardTestTag")
            )
        }
    }
}

/**
 * Runs the action for playable workouts, otherwise asks the user to go premium.
 */
internal fun Callback<WorkoutListEvent>.clickOrGoPremium(presentation: WorkoutListPresentation, function: () -> Unit) {
    if (presentation.isPlayable) {
        function()
    } else {
        submit(WorkoutListEvent.GoPremium)
    }
}
