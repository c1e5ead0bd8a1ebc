/*
 * Registers the three destinations of the post-workout flow on a navigation graph: a summary, a
 * streak screen and a ratings-and-recommendation survey. Each destination gets its view models
 * from the app's injection factory, keyed by the workout and user-workout ids passed in, and wraps
 * the shared tracking in a remembered screen-specific tracker. Moves inside the flow go through
 * the NavController: the streak screen opens the summary, and the summary opens the survey.
 * Closing, going premium, or picking another workout is sent to the caller as a
 * WorkoutCompletedScreenEvent through the callback.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.workout.feedback.SurveyScreen
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Suppress("LongParameterList")
fun NavGraphBuilder.workoutCompletedGraph(
    userWorkoutId: Long,
    workoutId: Workout.Id,
    callback: Callback<WorkoutCompletedScreenEvent>,
    navController: NavController,
    tracking: Tracking,
    modifier: Modifier = Modifier
) {
    composable(
        route = WorkoutCompleted.Summary.route,
    ) {
        // viewModel() returns the instance already held by this destination's back stack entry, so
        // the factory is used only when the entry has none yet.
        val workoutSummaryViewModel: WorkoutSummaryViewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                provideWorkoutSummaryViewModel(
                    workoutId.value,
                    userWorkoutId
                )
            }
        )
        val benchmarkViewModel: EditBenchmarkViewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                provideEditBenchmarkViewModel(userWorkoutId)
            }
        )
        // remember keeps one tracker across recompositions of this destination instead of building
        // a new one each time.
        val trackingWorkoutSummary = remember {
            WorkoutSummaryTracking(
                tracking = tracking,
                userWorkoutId = userWorkoutId
            )
        }
        WorkoutSummaryScreen(
            workoutSummaryViewModel,
            benchmarkViewModel,
            trackingWorkoutSummary,
            { callback submit WorkoutCompletedScreenEvent.Close },
            {
                callback submit WorkoutCompletedScreenEvent.GoPremium(
                    it
                )
            },
            {
                // Navigating pushes the survey on top of the summary, so going back from the
                // survey returns here.
                navController.navigate(WorkoutCompleted.RatingsAndRecommendation.route)
            },
            modifier = modifier
        )
    }
    composable(
        route = WorkoutCompleted.Streak.route,
    ) {
        val trackingStreak = remember {
            StreakTracking(
                tracking = tracking,
            )
        }
        StreakScreen(
            { callback submit WorkoutCompletedScreenEvent.Close },
            {
                // The summary is pushed above the streak screen rather than replacing it.
                navController.navigate(WorkoutCompleted.Summary.route)
            },
            trackingStreak,
            modifier,
        )
    }
    composable(
        route = WorkoutCompleted.RatingsAndRecommendation.route,
    ) {
        val surveyViewModel: SurveyViewModel = viewModel(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                provideWorkoutCompletedSurveyViewModel(
                    workoutId.value
                )
            }
        )

        // The survey id is built from the workout id, so every survey for the same workout shares
        // one id.
        val tr = remember {
            WorkoutCompletedSurveyTracking(
                tracking = tracking,
                surveyId = SurveyId(workoutId.value),
            )
        }
        SurveyScreen(
            surveyViewModel,
            tr,
            stringResource(R.string.recommendation_done),
            { callback submit WorkoutCompletedScreenEvent.Close },
            { callback submit WorkoutCompletedScreenEvent.Close },
            { id: Workout -> callback submit WorkoutCompletedScreenEvent.Play(id.id) },
            { id -> callback submit WorkoutCompletedScreenEvent.OpenDetails(id) },
            { callback submit WorkoutCompletedScreenEvent.ExploreAll },
        )
    }
}
