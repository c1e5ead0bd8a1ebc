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
    // Brings the scaffold scope's item helpers, such as itemSortingButton, into reach for this
    // grid.
    with(scaffoldScope) {
        // Emitted before the paged items, so the sorting row is always the grid's first item.
        itemSortingButton(
            sorting = sorting,
            countText = { WorkoutsCountHeader(workoutsCount, columnScope) },
            onChange = SortingButtonCallback(callback)
        )
        // The grid position is passed to every card action as a Long.
        itemsIndexed(
            pagingItems = pagingItems,
            listItemKey = WorkoutListItemKey
        ) { index, workout ->
            fun submit(event: WorkoutListEvent) = callback.submit(event)

            // Runs the action for playable workouts, otherwise asks the user to go premium.
            fun clickOrGoPremium(presentation: WorkoutListPresentation, function: () -> Unit) {
                if (presentation.isPlayable) {
                    function()
                } else {
                    submit(WorkoutListEvent.GoPremium)
                }
            }

            // Paging can return null for an item that is not loaded yet. That slot then renders
            // nothing, and none of the card actions are built for it.
            workout ?: return@itemsIndexed
            WorkoutColumnCard(
                title = workout.title,
                subtitle = workout.subtitle,
                image = workout.thumbnail,
                videoDownloadState = workout.download,
                onDownloadClick = WorkoutCardAction1(workout, index.toLong(), filters, callback),
                isFavourited = workout.isFavorite,
                onFavouriteClick = WorkoutCardAction2(workout, index.toLong(), filters, callback),
                onDifficultyBadgeClick = WorkoutCardAction3(workout, index.toLong(), filters, callback),
                onInfoButtonClick = WorkoutCardAction4(workout, index.toLong(), filters, callback),
                isPlayable = workout.isPlayable,
                modifier = Modifier.fillMaxWidth().testTag("WorkoutCardTestTag")
            )
        }
    }
}
