/*
 * Shows the post-workout flow from the view model's state: nothing while idle, a centered loading
 * indicator on a Secondary04 background while loading, and a navigation host once a result
 * arrives. The result picks the start route, either streak or summary, and wraps the caller's
 * callback before it and the tracking object are passed to workoutCompletedGraph.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.decorate
import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.viewModel

@Composable
internal fun WorkoutCompletedScreen(
    userWorkoutId: Long,
    workoutId: Workout.Id,
    callback: Callback<WorkoutCompletedScreenEvent>,
    modifier: Modifier = Modifier,
    model: WorkoutCompletedViewModel = viewModel { provideWorkoutCompletedViewModel() },
) {
    // Evaluated on every recomposition and not remembered, using the current lifecycle owner.
    val tracking = App.instance.injection.tracking(owner = LocalLifecycleOwner.current)
    val state by model.stateFlow.collectAsState()
    // Binding state to a local lets the Result branch smart-cast it, and the decorate lambda below
    // reads its shouldDisplayReminder flag.
    when (val it = state) {
        WorkoutCompletedScreenState.Idle -> Unit
        WorkoutCompletedScreenState.Loading -> Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Secondary04)
        ) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
        is WorkoutCompletedScreenState.Result -> {
            // For example, a result with shouldDisplayStreak true starts the host on the Streak
            // route; false starts on Summary.
            val destination = if (it.shouldDisplayStreak) {
                WorkoutCompleted.Streak
            } else {
                WorkoutCompleted.Summary
            }

            // Remembered only while the Result branch stays in composition; leaving that branch
            // discards the controller.
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = destination.route,
            ) {

                // Closing the screen also opens the reminder when the result asks for it
                val muxMiddleware = callback.decorate { callback, event ->
                    if (event is WorkoutCompletedScreenEvent.Close && it.shouldDisplayReminder) {
                        callback.submit(WorkoutCompletedScreenEvent.OpenReminder)
                    }
                }

                workoutCompletedGraph(
                    userWorkoutId = userWorkoutId,
                    workoutId = workoutId,
                    callback = muxMiddleware,
                    navController = navController,
                    tracking = tracking,
                    modifier = modifier,
                )
            }
        }
        else -> Unit
    }
}
