/*
 * Renders the home screen's offline state as a vertical list with a welcome header, an offline
 * notice and a row of downloaded workouts. No clicks are handled here. Each interaction becomes a
 * HomeEvent submitted through the callback, and the caller decides what it does. A private
 * LazyListScope helper fills the workout row and gets the access scope, so download and play
 * events carry it.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.User
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItem
import com.beltelio.presentation.features.fitness.compose.WorkoutsRow
import com.beltelio.presentation.features.lists.workout.DownloadButton
import com.beltelio.shared.R

@Composable
internal fun ScreenScope.HomeOfflineContent(
    data: HomeOfflinePresentation,
    callback: Callback<HomeEvent>,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {

    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {

        // Built once in the list content and shared by the header and notice, so both fill the
        // width with the same horizontal inset. WorkoutsRow gets the padding value directly
        // instead.
        val defaultModifier = Modifier.fillMaxWidth()
            .padding(horizontal = horizontalPadding)

        item {

            HomeHeader(data.welcomeMessage, defaultModifier)

        }

        item {

            // The notice gets only whether anything is downloaded. An empty list passes false.
            HomeOfflineNotice(data.downloadedWorkouts.isNotEmpty(), defaultModifier)

        }

        item {

            // Keying remember on callback keeps the same title-click lambda across recompositions
            // until the callback changes.
            WorkoutsRow(
                title = stringResource(R.string.dashboard_downloaded_workouts),
                horizontalPadding = horizontalPadding,
                onTitleClick = remember(callback) {
                    { callback.submit(HomeEvent.OpenDownloads(false)) }
                }
            ) {
                // WorkoutsRow runs this content with a LazyListScope receiver, which lets the
                // helper add items.
                downloadedWorkouts(data.downloadedWorkouts, callback, data.accessScope)
            }

        }

    }

}

// One row item per downloaded workout, with a download button and a click that starts playback.
private fun LazyListScope.downloadedWorkouts(
    workouts: List<HomeOfflinePresentation.DownloadedWorkout>,
    callback: Callback<HomeEvent>,
    accessScope: User.AccessScope
) {

    // With no key given, items are identified by position.
    items(workouts) { workout ->

        val workoutId = workout.workoutRowItem.workoutId
        WorkoutRowItem(
            workout = workout.workoutRowItem,
            downloadIcon = {
                DownloadButton(workout.download, {
                    // The event carries the id, the current download state, playability and the
                    // access scope, so the handler needs no lookup.
                    callback.submit(
                        HomeEvent.DownloadWorkout(
                            workoutId,
                            workout.download,
                            workout.workoutRowItem.isPlayable,
                            accessScope
                        )
                    )
                })
            },
            onPlayClick = {
                callback.submit(HomeEvent.PlayWorkout(accessScope, workout.workoutRowItem, null, "downloads"))
            },
            onOpenDetailsClick = {

            }

        )

    }

}
