/*
 * Shows the history tab as a timeline page backed by a completed-workouts timeline view model. The
 * coroutine scope, list state and tracking are created before Screen and passed into TimelinePage.
 * Each user action becomes a ProgressScreenEvent submitted through the given callback, so the
 * screen itself never navigates: opening a workout, tapping a locked workout, or pressing the
 * empty-state button. The callers of this composable decide what each event leads to.
 */
package com.beltelio.presentation.features.progress.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.progress.ProgressScreenEvent
import com.beltelio.presentation.features.timeline.TimelineColumnDefaults
import com.beltelio.presentation.features.timeline.TimelineNoResultsText
import com.beltelio.presentation.features.timeline.TimelinePage
import com.beltelio.presentation.features.timeline.TimelineTracking
import com.beltelio.presentation.features.timeline.TimelineViewModel
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R

/**
 * History tab of the progress screen, showing the user's completed workouts in a timeline.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun HistoryScreen(
    callback: Callback<ProgressScreenEvent>,
    toolbarHeight: Dp,
    initialScroll: Int,
    modifier: Modifier
) {
    // The scope is cancelled when HistoryScreen leaves composition, so any work TimelinePage
    // starts in it cannot outlive the screen.
    val coroutineScope = rememberCoroutineScope()
    // initialScroll is used as the pixel offset of the first visible item, not as an item index,
    // and only when the list state is first created.
    val listState = rememberLazyListState(initialFirstVisibleItemScrollOffset = initialScroll)
    // Remembered once, so the same TimelineTracking instance is reused across recompositions.
    val tracking = rememberTimelineTracking()

    Screen {
        val viewModel =
            viewModel<TimelineViewModel> { provideCompletedTimelineViewModel() }
        // Keyed on callback so the lambda is rebuilt only when a different callback arrives,
        // giving TimelinePage a stable reference between recompositions.
        val onLockedWorkoutClick = remember(callback) {
            { accessScope: User.AccessScope ->
                callback.submit(ProgressScreenEvent.LockedWorkoutClicked(accessScope))
            }
        }
        // Both ids are forwarded unchanged in the event, again keyed on callback for a stable
        // reference.
        val openWorkout = remember(callback) {
            { workoutId: Workout.Id, userWorkoutId: UserWorkout.Id ->
                callback.submit(
                    ProgressScreenEvent.OpenWorkoutClicked(
                        workoutId = workoutId,
                        userWorkoutId = userWorkoutId,
                    )
                )
            }
        }

        // The top content padding equals the toolbar height, so the first item is offset by
        // exactly that amount, while the bottom uses the timeline default.
        TimelinePage(
            viewModel = viewModel,
            tracking = tracking,
            coroutineScope = coroutineScope,
            lazyListState = listState,
            getNoResultsText = { _ ->
                @Suppress("MaxLineLength")
                TimelineNoResultsText(
                    title = stringResource(R.string.progress_tab_history_empty_title),
                    description = stringResource(R.string.progress_tab_history_empty_subtitle),
                    button =
                        TimelineNoResultsText.Button(
                            text = stringResource(R.string.progress_tab_history_empty_button),
                            onClick = remember(callback) {
                                {
                                    // This handler is remembered inside the no-results lambda, so
                                    // it is kept only while that empty-state content stays
                                    // composed.
                                    callback.submit(ProgressScreenEvent.SeeWorkoutsClicked)
                                }
                            }
                        )
                )
            },
            navigateToGoPremium = onLockedWorkoutClick,
            navigateToWorkoutDetail = openWorkout,
            contentPadding =
            PaddingValues(top = toolbarHeight, bottom = TimelineColumnDefaults.contentPaddingBottom),
            modifier = modifier.padding(horizontal = horizontalPadding),
        )
    }
}

/**
 * Wraps the screen's tracker in a TimelineTracking once; since remember has no keys, a different
 * tracker returned by rememberTracking on a later recomposition is not picked up.
 */
@Composable
private fun rememberTimelineTracking(): TimelineTracking {
    val tracking = rememberTracking()
    return remember { TimelineTracking(tracking) }
}
