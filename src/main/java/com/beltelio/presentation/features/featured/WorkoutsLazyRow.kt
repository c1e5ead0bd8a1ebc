/*
 * Adds workout-row entries to a lazy list and turns each tap on them into a
 * WorkoutsHomeScreenEvent sent through the given callback, so the row itself holds no state. Each
 * entry in workoutItems becomes one list item. A workout entry is drawn as a card with download,
 * favorite, play and details actions, and a banner entry is drawn as a link to a full workout
 * list. The rowId and title passed in are copied into most events so that whoever handles them can
 * tell which row the tap came from.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation
import com.beltelio.presentation.features.fitness.compose.WorkoutRowBanner
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItem
import com.beltelio.presentation.features.lists.workout.DownloadButton

/**
 * Extension on LazyListScope, so it must be called inside a LazyRow or LazyColumn content block;
 * it emits exactly as many items as workoutItems holds and nothing for an empty list.
 */
fun LazyListScope.workouts(
    workoutItems: List<FitnessWorkoutsRowPresentation.WorkoutsRow.Item>,
    callback: Callback<WorkoutsHomeScreenEvent>,
    rowId: String,
    title: String
) {
    // No key is given, so items are identified by position; reordering workoutItems re-uses
    // composition state by index rather than by workout.
    items(workoutItems) {
        // The type of each entry picks its layout; both branches read only the entry and the
        // captured rowId and title.
        when (it) {
            is FitnessWorkoutsRowPresentation.WorkoutsRow.Item.Workout -> {
                // The favorite event carries the flipped flag as the requested state, so a workout
                // shown as favorite sends isFavorite = false. The download event carries the
                // current download value and isPlayable but no rowId or title.
                WorkoutRowItem(
                    workout = it.workoutRowItem,
                    downloadIcon = {
                        DownloadButton(
                            download = it.download,
                            onDownloadClick = {
                                callback.submit(
                                    WorkoutsHomeScreenEvent.DownloadWorkout(
                                        workoutId = it.workoutRowItem.workoutId,
                                        download = it.download,
                                        isPlayable = it.workoutRowItem.isPlayable
                                    )
                                )
                            }
                        )
                    },
                    favoriteIcon = {
                        FavoriteButton(
                            checked = it.isFavorite,
                            onFavoriteClick = {
                                callback.submit(
                                    WorkoutsHomeScreenEvent.FavoriteWorkout(
                                        rowId = rowId,
                                        title = title,
                                        workoutId = it.workoutRowItem.workoutId,
                                        isFavorite = it.isFavorite.not()
                                    )
                                )
                            }
                        )
                    },
                    onPlayClick = {
                        callback.submit(
                            WorkoutsHomeScreenEvent.PlayWorkout(
                                rowId = rowId,
                                title = title,
                                workoutId = it.workoutRowItem.workoutId,
                                recommendationId = it.workoutRowItem.recommendationId,
                                isPlayable = it.workoutRowItem.isPlayable
                            )
                        )
                    },
                    onOpenDetailsClick = {
                        callback.submit(
                            WorkoutsHomeScreenEvent.OpenWorkout(
                                rowId = rowId,
                                title = title,
                                workoutId = it.workoutRowItem.workoutId,
                                recommendationId = it.workoutRowItem.recommendationId
                            )
                        )
                    }
                )
            }
            is FitnessWorkoutsRowPresentation.WorkoutsRow.Item.Banner -> {
                // The banner asks for an unfiltered list with a null query and Sorting.default,
                // tagged only with rowId and not with the title.
                WorkoutRowBanner(onClick = {
                    callback.submit(
                        WorkoutsHomeScreenEvent.OpenWorkoutList(
                            query = null,
                            sorting = Sorting.default,
                            rowId = rowId
                        )
                    )
                })
            }
        }
    }
}
