/*
 * Drives the post-workout flow by rendering one screen per coordinator state and advancing the
 * state through the view model's nextScreen. Each screen's close callback calls nextScreen. The
 * Idle state has no screen and advances at once. Finish hands control back to the caller. In the
 * Badges state, the earned-badge screen stays shown and the badge list slides in over it once
 * requested.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.badges.BadgeEarnedScreen
import com.beltelio.presentation.features.badges.BadgesScreen
import com.beltelio.presentation.features.workout.completed.milestone.WorkoutCompletedMilestonesScreen
import com.beltelio.presentation.features.workout.completed.milestone.WorkoutCompletedMilestonesViewModel

@Composable
internal fun WorkoutCompletedCoordinator(
    workoutId: Long,
    userWorkoutId: Long,
    onCloseClick: () -> Unit,
    onGoPremiumClick: () -> Unit,
    viewModelFactory: ViewModelProvider.Factory,
    viewModel: WorkoutCompletedCoordinatorViewModel = viewModel(factory = viewModelFactory),
) {
    // collectAsState recomposes this function on every new state, so each branch below is rebuilt
    // whenever the flow emits.
    val state by viewModel.stateFlow.collectAsState()
    state.let {
        when (it) {
            WorkoutCompletedCoordinatorState.Idle -> {
                // Called during composition, so Idle is never drawn and nextScreen picks the first
                // real screen.
                viewModel.nextScreen()
            }
            WorkoutCompletedCoordinatorState.MilestoneInput -> {
                // The milestone screen gets its own view model from the same factory, and closing
                // it advances the flow.
                WorkoutCompletedMilestonesScreen(
                    userWorkoutId = userWorkoutId,
                    viewModel = viewModel(
                        modelClass = WorkoutCompletedMilestonesViewModel::class.java,
                        factory = viewModelFactory
                    ),
                    onClose = viewModel::nextScreen
                )
            }
            WorkoutCompletedCoordinatorState.Finish -> {
                // Finish renders nothing and leaves the flow through the caller's close callback,
                // called once from an effect.
                LaunchedEffect(Unit) { onCloseClick() }
            }
            WorkoutCompletedCoordinatorState.Summary -> {
                WorkoutCompletedSummaryScreen(
                    workoutId = workoutId,
                    viewModel = viewModel(
                        modelClass = WorkoutCompletedSummaryViewModel::class.java,
                        factory = viewModelFactory
                    ),
                    onGoPremiumClick = onGoPremiumClick,
                    onCloseClick = viewModel::nextScreen
                )
            }
            is WorkoutCompletedCoordinatorState.Badges -> {
                // This is true only for the ShowBadgeList subtype, and any other Badges state
                // shows just the earned-badge screen.
                val showBadgeList = it is WorkoutCompletedCoordinatorState.Badges.ShowBadgeList
                // The effect is keyed on the flag, so it runs again whenever the flag changes. The
                // screen view is tracked only while the list is hidden, so it is not tracked when
                // the user opens the list.
                LaunchedEffect(showBadgeList) {
                    if (!showBadgeList) {
                        App.instance.injection.tracking().trackScreenView(
                            screenName = "badges_earned"
                        )
                    }
                }
                // The screen is always visible in Badges, so it stays underneath while the list
                // slides over it.
                ScreenTransition(visible = true) {
                    BadgeEarnedScreen(
                        title = it.title,
                        animationUrl = it.animationUrl,
                        onOpenBadgeListClick = viewModel::openBadgeList,
                        onCloseClick = viewModel::nextScreen
                    )
                }
                // The badge list slides in over the earned-badge screen once requested
                ScreenTransition(visible = showBadgeList) {
                    BadgesScreen(
                        onCloseClick = viewModel::nextScreen,
                        onGoPremiumClick = { onGoPremiumClick() }
                    )
                }
            }
        }
    }
}

/**
 * Slides content in from the right edge and back out to it, one full width.
 */
@Composable
private fun ScreenTransition(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Starting at false means content that is visible at first still plays its enter slide,
    // because the target differs from the current state.
    val visibleState = remember(
        calculation = {
            MutableTransitionState(false)
        }
    )
    // The target is set again on every recomposition, so a change to visible starts the matching
    // animation.
    visibleState.targetState = visible
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInHorizontally(initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { it }),
        content = content
    )
}
