/*
 * Shows a list of recommended workouts and turns user actions on it into analytics tracking, view
 * model calls and navigation. The first overload collects the view model's state and builds one
 * event handler. That handler first records a tracking call for each event, then either forwards
 * the action to the view model (download, favorite, shuffle) or invokes a navigation lambda
 * (close, play, open detail). The second overload only renders a state and submits events through
 * the callback, so it holds no reference to the view model.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.features.lists.workout.WorkoutColumnCard
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.Close
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.DownloadClick
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.FavoriteClick
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.PlayClick
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.Shuffle
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationEvent.WorkoutClick
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationState.Loading

/**
 * Stateful entry point that connects the view model, tracking and navigation lambdas to the
 * stateless overload below.
 */
@Composable
internal fun WorkoutRecommendationScreen(
    viewModel: WorkoutRecommendationViewModel,
    tracking: WorkoutRecommendationTracking,
    onClose: () -> Unit,
    onPlay: (Workout.Id) -> Unit,
    onOpenDetail: (Workout.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    // Recomposes the screen whenever the view model's state flow emits a new value.
    val state by viewModel.state.collectAsState()
    // Each branch calls tracking before acting, so an event is recorded even if the action that
    // follows navigates away from the screen.
    val callback = rememberCallback<WorkoutRecommendationEvent> { event ->
        when (event) {
            WorkoutRecommendationEvent.Close -> {
                tracking.close()
                onClose()
            }
            is WorkoutRecommendationEvent.DownloadClick -> {
                tracking.download()
                viewModel.download(event.workout.id)
            }
            is WorkoutRecommendationEvent.FavoriteClick -> {
                // The tracked favorite flag is the workout's value when it was clicked, read
                // before the view model is asked to change it.
                tracking.favorite(event.workout.title, event.workout.id, event.workout.isFavorite)
                viewModel.favorite(event.workout.id)
            }
            is WorkoutRecommendationEvent.PlayClick -> {
                // The index is the card's position within state.workouts, so the first workout
                // card reports 0 even though a fixed item is drawn above it.
                tracking.play(event.workout.id, event.index)
                onPlay(event.workout.id)
            }
            is WorkoutRecommendationEvent.WorkoutClick -> {
                tracking.openDetail(event.workout.id, event.index)
                onOpenDetail(event.workout.id)
            }
            WorkoutRecommendationEvent.Shuffle -> {
                tracking.shuffle()
                viewModel.shuffle()
            }
        }
    }
    WorkoutRecommendationScreen(
        state = state,
        callback = callback,
        modifier = modifier
    )
}

/**
 * Renders entirely from the given state and reports every interaction as a
 * WorkoutRecommendationEvent through the callback.
 */
@Composable
internal fun WorkoutRecommendationScreen(
    state: WorkoutRecommendationState,
    callback: Callback<WorkoutRecommendationEvent>,
    modifier: Modifier = Modifier
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                actions = {
                    CloseIconButton(onClick = { callback.submit(Close) })
                }
            )
        },
        modifier = modifier
    ) {
        // The Box lets the loading indicator be drawn over the list instead of replacing it.
        Box(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = screenPadding,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A fixed first item in the list, shown whether or not there are any workouts.
                item(content = ComposableSingletonsWorkoutRecommendationScreen.lambda_1)
                // Cards are built from state.workouts whatever the state type is, so any workouts
                // a Loading state carries remain visible under the indicator.
                itemsIndexed(state.workouts) { index, workout ->
                    WorkoutColumnCard(
                        title = workout.title,
                        subtitle = workout.subtitle,
                        imageUrl = workout.thumbnail,
                        download = workout.download,
                        onClick = {
                            callback.submit(WorkoutClick(workout, index))
                        },
                        isFavorite = workout.isFavorite,
                        onFavoriteClick = {
                            callback.submit(FavoriteClick(workout))
                        },
                        onPlayClick = {
                            callback.submit(PlayClick(workout, index))
                        },
                        onDownloadClick = {
                            callback.submit(DownloadClick(workout))
                        },
                        isPlayable = workout.isPlayable,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The shuffle button is only added when there is at least one workout, so an empty
                // result shows the fixed item alone.
                if (state.workouts.isNotEmpty()) {
                    item {
                        Button(
                            onClick = { callback.submit(Shuffle) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.colors.primary
                            ),
                            content = ComposableSingletonsWorkoutRecommendationScreen.lambda_2,
                        )
                    }
                }
            }
            // Drawn after the LazyColumn, so it sits on top of the list, centred in the Box, for
            // as long as the state is Loading.
            if (state is Loading) {
                LoadingIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
