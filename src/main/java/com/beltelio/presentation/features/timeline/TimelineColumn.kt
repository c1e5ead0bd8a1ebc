/*
 * Renders a paged timeline as a lazy list that mixes date headers with workout cards, spaced 16dp
 * apart. Each card turns taps into TimelineEvent values sent through the callback, so the caller
 * decides what every action does. The paging items supply stable keys and content types, and slots
 * that are not loaded yet draw nothing.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.bold
import java.util.UUID

/**
 * The caller passes in lazyListState, so it keeps the scroll position and can also read or drive
 * it.
 */
@Composable
internal fun TimelineColumn(
    timelineItems: LazyPagingItems<TimelinePresentation>,
    callback: Callback<TimelineEvent>,
    lazyListState: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keying each slot by itemKey keeps scroll position and item state attached to the right
        // entry when new pages are inserted.
        items(
            count = timelineItems.itemCount,
            key = timelineItems.itemKey { it.itemKey },
            contentType = timelineItems.itemContentType {
                // Dates get type 0 and workouts get type 1, so Compose only reuses a slot's
                // composition for an item of the same kind.
                when (it) {
                    is TimelinePresentation.Date -> 0
                    is TimelinePresentation.Workout -> 1
                }
            }
        ) { index ->
            when (val presentation = timelineItems[index]) {
                is TimelinePresentation.Workout -> TimelineCard(
                    modifier = Modifier.fillMaxWidth(),
                    workout = presentation,
                    onClick = {
                        callback.submit(TimelineEvent.OpenWorkout(presentation))
                    },
                    onFavoriteClick = {
                        callback.submit(TimelineEvent.FavoriteWorkout(presentation.workoutId))
                    },
                    onPlayClick = {
                        callback.submit(TimelineEvent.PlayWorkout(presentation))
                    },
                    onDownloadClick = {
                        callback.submit(TimelineEvent.DownloadWorkout(presentation))
                    },
                    onReplaceClick = {
                        presentation.scheduleId?.let {
                            // This event is sent only when the workout has a scheduleId.
                            // UUID.fromString throws IllegalArgumentException if that string is
                            // not in UUID form.
                            callback.submit(
                                TimelineEvent.ReplaceWorkout(
                                    scheduleId = UUID.fromString(it),
                                    workoutId = presentation.workoutId,
                                    workoutTitle = presentation.workoutTitle
                                )
                            )
                        }
                    }
                )
                is TimelinePresentation.Date -> Text(
                    modifier = Modifier.padding(top = 20.dp),
                    text = presentation.formattedDate,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.subtitle1.bold
                )
                // Reading timelineItems[index] also tells paging which position was accessed. It
                // returns null for a placeholder that has not loaded, and that slot is left empty.
                null -> return@items
            }
        }
    }
}
