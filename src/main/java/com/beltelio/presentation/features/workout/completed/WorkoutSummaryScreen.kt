/*
 * Renders the screen shown after a workout, choosing what to draw from the summary view model's
 * state: a loading shimmer, an error fallback with retry, or the summary list with one bottom
 * call-to-action button and a confetti overlay. All user actions become WorkoutSummaryScreenEvent
 * values sent through one remembered callback in WorkoutSummaryScreen. That callback routes each
 * event to the view models, tracking, navigation lambdas or the modal bottom sheet used for
 * editing benchmarks. A saveable animation state is moved on by the summary's start effect and by
 * the confetti's end callback.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.beltelio.common.models.User
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.Secondary04
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.presentation.features.challenges.InfoCard
import com.beltelio.shared.R
import kotlinx.coroutines.launch
import androidx.compose.material.Divider as MaterialDivider

/**
 * Scales a 0..1 fraction to a percentage for the ring label in PlanProgress; for example, 3 of 4
 * workouts gives 0.75 * 100 = 75, shown as "75%".
 */
private const val HUNDRED = 100f

/**
 * Shows a heading and an InfoCard with the challenge title and a current/total subtitle. A 60dp
 * ring fills by currentWorkouts / totalWorkouts and shows the raw counts in its centre; for
 * example, 2 of 5 fills 0.4 of the ring and reads "2/5".
 */
@Composable
internal fun ChallengeProgress(
    challengeProgress: ChallengeProgress,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(id = R.string.post_workouts_progress_challenge),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h6.bold
        )
        InfoCard(
            Modifier.fillMaxWidth(),
            {
                Text(
                    text = challengeProgress.title,
                    style = MaterialTheme.typography.h6.bold
                )
            },
            {
                Text(
                    text = stringResource(
                        id = R.string.post_workouts_progress_challenge_subtitle,
                        challengeProgress.currentWorkouts,
                        challengeProgress.totalWorkouts
                    )
                )
            },
            4.dp,
            {
                CircularDiagram(
                    primaryColor = MaterialTheme.colors.secondary,
                    secondaryColor = MaterialTheme.colors.primaryVariant.copy(alpha = 0.15f),
                    percentage = challengeProgress.currentWorkouts.toFloat() / challengeProgress.totalWorkouts,
                    modifier = Modifier.size(60.dp),
                    // stroke width is given in pixels
                    strokeWidth = with(LocalDensity.current) { 4.dp.toPx() }
                ) {
                    Text(text = "${challengeProgress.currentWorkouts}/${challengeProgress.totalWorkouts}")
                }
            }
        )
    }
}

/**
 * The error state reuses the close top bar on the background colour and shows an offline fallback.
 * Its retry button and close icon only forward to the lambdas passed in, which
 * WorkoutSummaryScreen maps to Retry and Close events.
 */
@Composable
private fun NetworkError(
    modifier: Modifier,
    onRetry: () -> Unit,
    onCloseClick: () -> Unit
) {
    Screen(
        topBar = {
            TopBar(
                onCloseClick = { onCloseClick() },
                background = MaterialTheme.colors.background,
                closeIconTint = MaterialTheme.colors.onBackground
            )
        },
        modifier = modifier
    ) {
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = R.string.workout_summary_error_title),
            subtitle = stringResource(id = R.string.workout_summary_error_subtitle),
            color = MaterialTheme.colors.onBackgroundSecondary,
            modifier = modifier,
        ) {
            BeltelioPrimaryButton(
                text = stringResource(id = R.string.retry),
                onClick = onRetry
            )
        }
    }
}

/**
 * Shows a heading and a card holding a progress ring beside the plan title and a
 * completed-of-total line. The card's height is set to IntrinsicSize.Min, so it is only as tall as
 * its content needs.
 */
@Composable
internal fun PlanProgress(
    title: String,
    completedWorkouts: Int,
    totalWorkouts: Int,
    tint: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.post_workouts_progress_program),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h6.bold,
        )
        Card(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.medium.copy(all = CornerSize(4.dp)),
            elevation = dimensionResource(id = R.dimen.card_elevation)
        ) {
            // This format string comes from the app module's R, not the shared R imported above,
            // which is why it is fully qualified.
            val completed = stringResource(
                id = de.beltelio.app.beltelio.R.string.profile_plan_completed,
                completedWorkouts,
                totalWorkouts
            )
            // One fraction drives both the ring and its label, and the label truncates: 2 of 3
            // gives 0.666… * 100 = 66.66, shown as "66%".
            val percent = completedWorkouts.toFloat() / totalWorkouts
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike ChallengeProgress, strokeWidth here is a fixed 12 pixels and is not
                // converted from dp. On a 2x screen it is thicker than that ring's 4dp (8px), and
                // on a 3x screen they match.
                CircularDiagram(
                    primaryColor = tint,
                    secondaryColor = Color.Black.alpha10,
                    percentage = percent,
                    modifier = Modifier.size(60.dp),
                    strokeWidth = 12f,
                ) {
                    Text(
                        text = "${(percent * HUNDRED).toInt()}%",
                        color = tint
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.h6.bold
                    )
                    Text(
                        text = completed,
                        color = MaterialTheme.colors.onBackgroundSecondary,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}

/**
 * A 1dp Grey03 line inset by horizontalPadding on both sides. Material's Divider is imported under
 * an alias so this function can keep the name Divider.
 */
@Composable
internal fun Divider(horizontalPadding: Dp) {
    MaterialDivider(
        modifier = Modifier.padding(horizontal = horizontalPadding),
        color = Color.Grey03,
        thickness = 1.dp
    )
}

@Composable
internal fun WorkoutSummary(
    callback: Callback<WorkoutSummaryScreenEvent>,
    workoutSummaryScreenState: WorkoutSummaryScreenState.Result,
    animationState: WorkoutSummaryAnimation,
    modifier: Modifier
) {
    // Keyed on Unit, so it runs once while this composable stays in composition. It calls next()
    // when the summary has post-workout badges and skipBadges() when the list is empty.
    LaunchedEffect(Unit) {
        if (workoutSummaryScreenState.postWorkoutBadges.isNotEmpty()) {
            animationState.next()
        } else {
            animationState.skipBadges()
        }
    }

    Screen(
        topBar = {
            TopBar(
                onCloseClick = { callback.submit(WorkoutSummaryScreenEvent.Close) },
                background = Color.Secondary04,
                closeIconTint = MaterialTheme.colors.onSurface
            )
        },
        modifier = modifier
    ) {
        // Bottom content padding keeps the last list items scrollable out from under the overlaid
        // button: 88dp on tablets and 72dp otherwise.
        val buttonBottomPadding = (if (isTablet()) 88 else 72).dp
        val itemSpacing = 32.dp

        // The list items are built by WorkoutSummaryLazyColumnContent from the result state, this
        // screen scope, the animation state and the callback.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(bottom = buttonBottomPadding),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = WorkoutSummaryLazyColumnContent(workoutSummaryScreenState, this, animationState, callback)
        )

        // Gap between the button and the bottom edge: 32dp on tablets, matching the item spacing,
        // and 16dp otherwise.
        val buttonPadding = if (isTablet()) itemSpacing else 16.dp
        // The two isPremium checks are complementary, so exactly one 296dp button is drawn. It
        // sits bottom-centre in a full-size Box over the list. Non-premium users get the premium
        // offer, which carries their access scope in the event; premium users get "up next", which
        // sends Continue.
        if (!workoutSummaryScreenState.accessScope.isPremium) {
            Box(modifier = Modifier.fillMaxSize()) {
                BeltelioPrimaryButton(
                    text = stringResource(id = R.string.workout_complete_freemium_cta),
                    onClick = { callback.submit(WorkoutSummaryScreenEvent.GoPremium(workoutSummaryScreenState.accessScope)) },
                    modifier = Modifier
                        .width(296.dp)
                        .align(Alignment.BottomCenter)
                        .padding(bottom = buttonPadding)
                )
            }
        }
        if (workoutSummaryScreenState.accessScope.isPremium) {
            Box(modifier = Modifier.fillMaxSize()) {
                BeltelioPrimaryButton(
                    text = stringResource(id = R.string.workout_summary_up_next),
                    onClick = { callback.submit(WorkoutSummaryScreenEvent.Continue) },
                    modifier = Modifier
                        .width(296.dp)
                        .align(Alignment.BottomCenter)
                        .padding(bottom = buttonPadding)
                )
            }
        }
    }

    // Drawn after Screen, so the confetti covers the whole screen on top of it, cropped to fill.
    // It plays only while the animation state is Confetti, and when it ends it calls next().
    LottieAnimation(
        compositionSpec = LottieCompositionSpec.RawRes(de.beltelio.app.beltelio.R.raw.lottie_confetti),
        isAnimating = animationState.animatable == WorkoutSummaryAnimation.AnimationState.Confetti,
        onAnimationEnded = animationState::next,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Wires the view models, tracking and navigation lambdas into the bottom-sheet layout. It switches
 * the main content on the summary state and fills the sheet from the edit-benchmark state.
 */
@Composable
internal fun WorkoutSummaryScreen(
    workoutSummaryViewModel: WorkoutSummaryViewModel,
    editBenchmarkViewModel: EditBenchmarkViewModel,
    tracking: WorkoutSummaryTracking,
    onCloseClick: () -> Unit,
    onGoPremiumClick: (User.AccessScope) -> Unit,
    onGoToProgressScreen: () -> Unit,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. Because skipHalfExpanded is true, show() opens it fully rather than
    // stopping half-way.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Shared with EditBenchmarkScreen, so the callback can move focus into the sheet's content
    // after opening it.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Every event from the list, buttons, sheet and error screen passes through this one
    // dispatcher.
    val callback: Callback<WorkoutSummaryScreenEvent> = rememberCallback { event ->
        when (event) {
            // Close saves the training activity and deletes benchmark results, then calls
            // finish(). onCloseClick itself is only called from the Finish branch further down.
            WorkoutSummaryScreenEvent.Close -> {
                workoutSummaryViewModel.updateTrainingActivityAndDeleteBenchmarkResults()
                workoutSummaryViewModel.finish()
            }
            is WorkoutSummaryScreenEvent.GoPremium -> onGoPremiumClick(event.accessScope)
            is WorkoutSummaryScreenEvent.Favorite -> {
                // The toggle is tracked with the event's isFavorite and title before the view
                // model is asked to change the favourite.
                tracking.trackFavoriteToggle(event.isFavorite, event.title)
                workoutSummaryViewModel.favorite()
            }
            WorkoutSummaryScreenEvent.CloseBenchmark -> {
                // Clearing focus and the hide run in order inside one coroutine. hide()
                // suspends until the sheet has finished animating away.
                coroutineScope.launch {
                    focusManager.clearFocus()
                    sheetState.hide()
                }
            }
            is WorkoutSummaryScreenEvent.EditBenchmark -> {
                // The edit view model is seeded before the sheet opens, so its content has state
                // on first show. show() suspends until the sheet is open, and only then is focus
                // requested, so the target is composed by that point.
                editBenchmarkViewModel.setInitialState(event.benchmark)
                coroutineScope.launch {
                    sheetState.show()
                    focusRequester.requestFocus()
                }
            }
            WorkoutSummaryScreenEvent.Retry -> {
                // Retry reloads the summary, which moves the state back through the branches
                // below.
                workoutSummaryViewModel.loadWorkoutSummary()
            }
            // Continue performs the same update as Close but navigates to the progress screen
            // instead of calling finish().
            WorkoutSummaryScreenEvent.Continue -> {
                workoutSummaryViewModel.updateTrainingActivityAndDeleteBenchmarkResults()
                onGoToProgressScreen()
            }
        }
    }
    // Only the current AnimationState is saved. Restoring builds a new WorkoutSummaryAnimation
    // from it, so after recreation the sequence resumes at that stage.
    val summaryAnimationStateSaver = Saver<WorkoutSummaryAnimation, WorkoutSummaryAnimation.AnimationState>(
        save = { it.animatable },
        restore = { WorkoutSummaryAnimation(it) }
    )
    val animationState = rememberSaveable(saver = summaryAnimationStateSaver) {
        WorkoutSummaryAnimation()
    }

    // Screen-view tracking fires once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        tracking.trackWorkoutSummaryScreenView()
    }

    // The sheet content shows EditBenchmarkScreen only for the EditBenchmark state and is
    // otherwise empty. Count changes go straight to the edit view model, while submits go through
    // EditBenchmarkResultHandler, which is given tracking and that view model.
    BeltelioBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            val editBenchmarkState = editBenchmarkViewModel.stateFlow.collectAsState().value
            if (editBenchmarkState != EditBenchmarkScreenState.Idle &&
                editBenchmarkState is EditBenchmarkScreenState.EditBenchmark
            ) {
                EditBenchmarkScreen(
                    editBenchmarkState = editBenchmarkState,
                    onClose = { callback.submit(WorkoutSummaryScreenEvent.CloseBenchmark) },
                    onCountUpdate = editBenchmarkViewModel::updateCount,
                    onCountSubmit = EditBenchmarkResultHandler(tracking, editBenchmarkViewModel),
                    focusRequester = focusRequester
                )
            }
        },
        content = {
            val screenState = workoutSummaryViewModel.stateFlow.collectAsState().value
            when {
                // Idle draws nothing; Loading shows the shimmer, whose close icon still sends
                // Close.
                screenState == WorkoutSummaryScreenState.Idle -> {}
                screenState == WorkoutSummaryScreenState.Loading -> PostWorkoutShimmer(
                    onCloseClick = { callback.submit(WorkoutSummaryScreenEvent.Close) },
                    modifier = modifier
                )
                screenState is WorkoutSummaryScreenState.Result -> WorkoutSummary(
                    callback = callback,
                    workoutSummaryScreenState = screenState,
                    animationState = animationState,
                    modifier = modifier
                )
                screenState is WorkoutSummaryScreenState.Error -> NetworkError(
                    modifier = modifier,
                    onRetry = { callback.submit(WorkoutSummaryScreenEvent.Retry) },
                    onCloseClick = { callback.submit(WorkoutSummaryScreenEvent.Close) },
                )
                // Keyed on Unit, this effect calls onCloseClick once when the Finish branch enters
                // composition, not on every recomposition.
                screenState == WorkoutSummaryScreenState.Finish -> LaunchedEffect(Unit) { onCloseClick() }
                else -> {}
            }
        }
    )
}
