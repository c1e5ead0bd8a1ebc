/*
 * Renders a timeline screen by mapping the page state to one of four layouts: a progress spinner,
 * an empty-state fallback, a network error with a retry button, or the scrolling list of timeline
 * items. The public TimelinePage lets TimelinePageAdapter supply the current state and a refresh
 * function, builds one TimelineCallback, and hands both to the private overload, which picks the
 * layout. The remove-download confirmation dialog runs on local state: the callback sets a workout
 * id, and dismissing the dialog clears it. The spinner, empty and error layouts all go through
 * CenteringBox, so they share the same padding and centering.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.lists.workout.RemoveDownloadAlertDialog
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import com.beltelio.shared.R
import kotlinx.coroutines.CoroutineScope

@Composable
private fun CenteringBox(
    horizontalPadding: Dp,
    bottomOffset: Dp,
    content: @Composable () -> Unit,
) {
    // Both paddings shrink the box, so the content is centered in the full width minus the
    // horizontal padding, above the bottom offset; for example, a 16.dp padding and a 56.dp offset
    // center it in that smaller area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = bottomOffset)
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
private fun Error(
    horizontalPadding: Dp,
    bottomOffset: Dp,
    onRetryClick: () -> Unit,
) {
    CenteringBox(horizontalPadding, bottomOffset) {
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
            subtitle = stringResource(id = R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary,
            actions = {
                BeltelioTextButton(
                    text = stringResource(id = R.string.network_retry),
                    onClick = onRetryClick,
                )
            },
        )
    }
}

@Composable
private fun Loading(
    horizontalPadding: Dp,
    bottomOffset: Dp,
) {
    CenteringBox(horizontalPadding, bottomOffset) {
        CircularProgressIndicator()
    }
}

@Composable
private fun NoResults(
    horizontalPadding: Dp,
    bottomOffset: Dp,
    noResultsText: TimelineNoResultsText,
) {
    CenteringBox(horizontalPadding, bottomOffset) {
        Fallback(
            painter = painterResource(id = R.drawable.ic_no_fitness_results),
            title = noResultsText.title,
            subtitle = noResultsText.description,
            color = MaterialTheme.colors.onBackgroundSecondary,
            actions = {
                noResultsText.button?.let {
                    TextButton(onClick = it.onClick) {
                        Text(
                            text = it.text,
                            color = MaterialTheme.colors.onBackgroundSecondary,
                        )
                    }
                }
            },
        )
    }
}

@Composable
fun ScreenScope.TimelinePage(
    viewModel: TimelineViewModel,
    tracking: TimelineTracking,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    getNoResultsText: @Composable (hasItems: Boolean) -> TimelineNoResultsText,
    navigateToGoPremium: (User.AccessScope) -> Unit,
    navigateToWorkoutDetail: (Workout.Id, UserWorkout.Id) -> Unit,
    contentPadding: PaddingValues = PaddingValues(bottom = TimelineColumnDefaults.contentPaddingBottom),
    getBottomOffset: @Composable () -> Dp = { 0.dp },
    modifier: Modifier,
) {
    // The navigator is remembered across recompositions and handed to the callback so it can open
    // the player.
    val navigator = rememberPlayerNavigator()
    // Holds the workout whose download removal awaits confirmation; null means no dialog is shown.
    var removeDownloadId by remember { mutableStateOf<Workout.Id?>(null) }
    TimelinePageAdapter(
        viewModel = viewModel,
        getNoResultsText = getNoResultsText,
    ) { state, refreshList ->
        val callback = remember {
            // remember has no keys, so the callback is created only on the first composition of
            // this lambda and keeps the viewModel, scope, tracking, navigator, navigation lambdas
            // and refreshList it captured then.
            TimelineCallback(
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                tracking = tracking,
                playerNavigator = navigator,
                navigateToGoPremium = navigateToGoPremium,
                navigateToWorkoutDetail = navigateToWorkoutDetail,
                onDownloadRemoveClick = { removeDownloadId = it },
                refreshList = refreshList,
            )
        }
        // Resolves to the private overload by its parameter types and passes the adapter's current
        // state through.
        TimelinePage(
            state = state,
            lazyListState = lazyListState,
            callback = callback,
            contentPadding = contentPadding,
            getBottomOffset = getBottomOffset,
            modifier = modifier,
        )
    }
    // The dialog stays in composition for as long as an id is set.
    removeDownloadId?.let { id ->
        val onConfirm = remember(viewModel, id) { { viewModel.removeDownload(id) } }
        // Resetting the id to null removes the dialog from composition on the next recomposition.
        val onDismiss = remember { { removeDownloadId = null } }
        RemoveDownloadAlertDialog(onConfirm, onDismiss)
    }
}

@Composable
private fun ScreenScope.TimelinePage(
    state: TimelinePageState,
    lazyListState: LazyListState,
    callback: Callback<TimelineEvent>,
    contentPadding: PaddingValues,
    getBottomOffset: @Composable () -> Dp,
    modifier: Modifier,
) {
    // getBottomOffset is a composable lambda, so each branch calls it inside composition, and it
    // is evaluated again whenever that branch recomposes.
    when (state) {
        is TimelinePageState.Loading -> {
            Loading(
                horizontalPadding = horizontalPadding,
                bottomOffset = getBottomOffset(),
            )
        }
        is TimelinePageState.NoResults -> {
            NoResults(
                horizontalPadding = horizontalPadding,
                bottomOffset = getBottomOffset(),
                noResultsText = state.noResultsText,
            )
        }
        is TimelinePageState.Error -> {
            Error(
                horizontalPadding = horizontalPadding,
                bottomOffset = getBottomOffset(),
                onRetryClick = remember(callback) { { callback.submit(TimelineEvent.RefreshList) } },
            )
        }
        is TimelinePageState.Loaded -> {
            // Only the loaded list uses lazyListState, contentPadding and modifier; the other
            // layouts ignore the caller's modifier.
            TimelineColumn(
                timelineItems = state.items,
                callback = callback,
                lazyListState = lazyListState,
                contentPadding = contentPadding,
                modifier = modifier,
            )
        }
        else -> Unit
    }
}
