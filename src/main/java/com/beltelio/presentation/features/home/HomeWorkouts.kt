/*
 * Draws one home-screen workouts section by passing its title, subtitle and padding to WorkoutsRow
 * and filling that row lazily from the section's items. Workout items become cards whose download,
 * favorite, play and details actions call back with that same item, and the banner item calls the
 * explore-more callback.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.beltelio.common.models.Sorting
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.fitness.compose.WorkoutRowBanner
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItem
import com.beltelio.presentation.features.fitness.compose.WorkoutsRow
import com.beltelio.presentation.features.home.HomeViewData.Section
import com.beltelio.presentation.features.home.HomeViewData.Section.Workouts.Item.Workout
import com.beltelio.presentation.features.lists.workout.DownloadButton

/**
 * Holds no state of its own: every user action leaves through a callback, so the caller decides
 * what a favorite toggle, download or play actually changes.
 */
@Composable
fun ScreenScope.Workouts(
    row: HomeViewData.Section.Workouts,
    horizontalPadding: Dp,
    onOpenWorkoutList: () -> Unit,
    onExploreMoreBanner: () -> Unit,
    onOpenDetails: (Workout) -> Unit,
    onPlay: (Workout) -> Unit,
    onDownload: (Workout) -> Unit,
    onFavorite: (Workout) -> Unit
) {
    // A missing section title is passed on as an empty string, while a null subtitle goes through
    // unchanged.
    WorkoutsRow(
        title = row.title.orEmpty(),
        subtitle = row.subtitle,
        horizontalPadding = horizontalPadding,
        // The full list is only offered when the row is filtered or not in default order
        onTitleClick = if (row.query != null || row.sorting != Sorting.default) {
            onOpenWorkoutList
        } else {
            null
        }
    ) {
        // Creates one lazy entry per element of workoutRowItems, in list order.
        items(row.workoutRowItems) { rowItem ->
            when (rowItem) {
                is Workout -> WorkoutRowItem(
                    workout = rowItem.workoutRowItem,
                    downloadIcon = {
                        DownloadButton(
                            download = rowItem.download,
                            onDownloadClick = { onDownload(rowItem) }
                        )
                    },
                    favoriteIcon = {
                        FavoriteButton(
                            checked = rowItem.isFavorite,
                            onFavoriteClick = { onFavorite(rowItem) }
                        )
                    },
                    onPlayClick = { onPlay(rowItem) },
                    onOpenDetailsClick = { onOpenDetails(rowItem) }
                )

                else -> {
                    // Items that are neither a Workout nor the Banner object still get a lazy
                    // entry but draw nothing.
                    if (rowItem == Section.Workouts.Item.Banner) {
                        WorkoutRowBanner(onClick = onExploreMoreBanner)
                    }
                }
            }
        }
    }
}
