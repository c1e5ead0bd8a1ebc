/*
 * Shows the survey screen that follows a workout. The public SurveyScreen collects the view
 * model's state and wraps each callback so that it first reports to the tracking object. It passes
 * plain lambdas to an internal overload, which picks what to draw for the current state. A Result
 * state shows a scrolling list of sections with a submit button laid over its bottom edge. A
 * recommendation block shows a horizontal row of workout cards, sized from phone or tablet
 * dimensions, and a banner. Loading shows shimmer placeholders.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import com.beltelio.common.models.Survey
import com.beltelio.common.models.Workout
import com.beltelio.compose.modifiers.shimmer
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.presentation.features.survey.SurveyTracking
import com.beltelio.shared.R

/**
 * Public entry point that connects the view model and tracking to the stateless overload below.
 * Callers supply only the navigation actions and the button label.
 */
@Composable
fun SurveyScreen(
    surveyViewModel: SurveyViewModel,
    tracking: SurveyTracking,
    buttonText: String,
    onClose: () -> Unit,
    onDone: () -> Unit,
    onPlayWorkout: (Workout) -> Unit,
    onOpenWorkout: (Workout) -> Unit,
    onExploreAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the screen view is tracked once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        tracking.trackScreenView()
    }

    // Each new value on the view model's state flow recomposes this function and the overload it
    // calls.
    val state by surveyViewModel.stateFlow.collectAsState()

    // Each wrapper lambda reports to tracking before it runs the real action. The exception is
    // submit, which calls submitFeedback first and then tracks the selected-option count it is
    // given.
    SurveyScreen(
        screenState = state,
        onSubmit = { count ->
            surveyViewModel.submitFeedback()
            tracking.trackSubmit(count)
        },
        onDone = onDone,
        onClose = {
            tracking.trackClose()
            onClose()
        },
        onRetry = remember(surveyViewModel) { { surveyViewModel.retry() } },
        onChecked = remember(surveyViewModel) {
            { questionId: Survey.Section.Question.Id, optionId: Survey.Section.Question.Option.Id ->
                surveyViewModel.toggleSelection(questionId.value, optionId.value)
            }
        },
        onPlayWorkout = {
            tracking.playWorkout(it.id.value, it.recommendationId)
            onPlayWorkout.invoke(it)
        },
        onOpenWorkout = {
            tracking.openWorkout(it.id.value, it.recommendationId)
            onOpenWorkout.invoke(it)
        },
        onFavoriteWorkout = {
            tracking.favoriteWorkout(it.id.value, !it.isFavorite)
            surveyViewModel.favorite(it.id)
        },
        onExploreAllClick = {
            tracking.exploreMore()
            onExploreAllClick.invoke()
        },
        buttonText = buttonText,
        modifier = modifier
    )
}

/**
 * Stateless overload driven only by a state value and callbacks, so it can be composed without a
 * view model. The close button lives in the top bar, so it is available in every state.
 */
@Composable
internal fun SurveyScreen(
    screenState: SurveyScreenState,
    onSubmit: (Int) -> Unit,
    onDone: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    onPlayWorkout: (Workout) -> Unit,
    onOpenWorkout: (Workout) -> Unit,
    onFavoriteWorkout: (Workout) -> Unit,
    onExploreAllClick: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier
) = Screen(
    topBar = { TopBar(onClose) },
    modifier = modifier
) {
    // Idle draws nothing and only Result draws real content.
    when (screenState) {
        SurveyScreenState.Idle -> Unit
        // Placeholder layout while the survey loads, using the same horizontal padding as the
        // content.
        SurveyScreenState.Loading -> {
            WorkoutCompletedSurveyScreenShimmer(
                modifier = Modifier.fillMaxSize(),
                horizontalPadding = horizontalPadding
            )
        }

        // Failure view whose retry action goes to the caller's onRetry.
        SurveyScreenState.Error -> NetworkError(onRetry, Modifier.fillMaxSize())
        // Runs from an effect, so it is called once while the state stays Finish; nothing is
        // drawn for this state.
        SurveyScreenState.Finish -> LaunchedEffect(Unit) { onDone() }

        is SurveyScreenState.Result -> Content(
            state = screenState,
            onChecked = onChecked,
            onSubmit = onSubmit,
            onPlayWorkout = onPlayWorkout,
            onOpenWorkout = onOpenWorkout,
            onFavoriteWorkout = onFavoriteWorkout,
            onExploreAllClick = onExploreAllClick,
            buttonText = buttonText,
            paddingValues = screenPadding,
        )
    }
}

/**
 * Lays the section list over the full box and places the submit button on top of it at the bottom
 * center.
 */
@Composable
private fun Content(
    state: SurveyScreenState.Result,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    onSubmit: (Int) -> Unit,
    onPlayWorkout: (Workout) -> Unit,
    onOpenWorkout: (Workout) -> Unit,
    onFavoriteWorkout: (Workout) -> Unit,
    onExploreAllClick: () -> Unit,
    buttonText: String,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
) {
    // The start padding is resolved for the current layout direction, so in right-to-left layouts
    // it is the right-hand inset. It is reused as the horizontal inset for every section.
    val horizontalPadding = paddingValues.calculateStartPadding(LocalLayoutDirection.current)

    // Bottom content padding of 104dp on tablets and 72dp on phones lets the last section scroll
    // clear of the button drawn over the list. Sections are spaced 42dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = if (isTablet()) 104.dp else 72.dp
        ),
        verticalArrangement = Arrangement.spacedBy(42.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each section receives its position in the list along with all the callbacks. Workout and
        // explore callbacks go to every section, whatever its kind.
        itemsIndexed(state.sections) { index, section ->
            SectionItem(
                index = index,
                section = section,
                onChecked = onChecked,
                modifier = Modifier.fillMaxWidth(),
                horizontalPadding = horizontalPadding,
                onPlayWorkout = onPlayWorkout,
                onFavoriteWorkout = onFavoriteWorkout,
                onOpenWorkout = onOpenWorkout,
                onExploreAllClick = onExploreAllClick
            )
        }
    }
    // The enabled flag comes from the state as it is; this function computes no validation of its
    // own.
    val isEnabled = state.isButtonEnabled

    // Number of selected options over all questions
    val count = { state.sections.filterIsInstance<Section.Question>().sumOf { question -> question.options.count { it.isActive } } }

    // count is a lambda, so the sum is computed only when the button is clicked, from that
    // composition's state. Only question sections are counted. For example, two questions with 2
    // and 1 active options submit 3.
    BeltelioPrimaryButton(
        text = buttonText,
        onClick = {
            onSubmit.invoke(count())
        },
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = if (isTablet()) 32.dp else 16.dp)
            .width(296.dp),
        enabled = isEnabled
    )
}

/**
 * Stacks the recommended workout row above the explore-all banner, 32dp apart.
 */
@Composable
internal fun RecommendationSection(
    workoutList: List<Workout>,
    horizontalPadding: Dp,
    onPlayClick: (Workout) -> Unit,
    onFavoriteClick: (Workout) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit,
    onExploreAllClick: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(32.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    RecommendedWorkouts(
        workouts = workoutList,
        horizontalPadding = horizontalPadding,
        onOpenDetailsClick = onOpenDetailsClick,
        onPlayClick = onPlayClick,
        onFavoriteClick = onFavoriteClick,
        modifier = Modifier.fillMaxWidth()
    )

    // Banner title text from resources.
    val title = stringResource(R.string.recommendation_banner)

    // The banner is inset by the same horizontal padding as the other sections. Tapping it calls
    // onExploreAllClick.
    BannerCard(
        title = title,
        imagePainter = painterResource(id = R.drawable.background_waves_blue),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        onClick = onExploreAllClick
    )
}

/**
 * A heading followed by a horizontally scrolling row of workout cards.
 */
@Composable
private fun RecommendedWorkouts(
    workouts: List<Workout>,
    horizontalPadding: Dp,
    onPlayClick: (Workout) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit,
    onFavoriteClick: (Workout) -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start
) {
    // The heading is padded by the same inset as the row's content padding, so it lines up with
    // the first card.
    Text(
        text = stringResource(R.string.recommendation_workouts),
        modifier = Modifier
            .padding(horizontal = horizontalPadding),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.subtitle1.bold
    )
    // Tablets get wider, taller cards and 16dp gaps; phones get 12dp gaps. The chosen set goes to
    // both the row spacing and every item.
    val dimensions = if (isTablet()) tabletDimensions else mobileDimensions

    // Applying the inset as content padding rather than as modifier padding lets cards scroll to
    // the screen edges, while the first and last cards still rest inset.
    LazyRow(
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacing)
    ) {
        // One card per workout, in list order, with no keys.
        items(workouts) { workout ->
            RecommendedWorkoutItem(
                workout = workout,
                dimensions = dimensions,
                onOpenDetailsClick = onOpenDetailsClick,
                onPlayClick = onPlayClick,
                onFavoriteClick = onFavoriteClick
            )
        }
    }
}


/**
 * Shimmer layout.
 * @param modifier modifier applied to root layout.
 * @param horizontalPadding horizontal padding.
 * @param contentAlignment alignment of shimmer views.
 */
@Composable
private fun WorkoutCompletedSurveyScreenShimmer(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) = BoxWithConstraints(
    modifier = modifier
) {
    // Two placeholder groups 54dp apart: three centered title bars, then rows that stand in for
    // question options.
    Column(
        verticalArrangement = Arrangement.spacedBy(54.dp),
        horizontalAlignment = contentAlignment
    ) {
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The list of bar sizes is remembered across recompositions. The bars are 190, 300 and
            // 170dp wide and 10dp tall.
            remember {
                listOf(
                    DpSize(190.dp, 10.dp),
                    DpSize(300.dp, 10.dp),
                    DpSize(170.dp, 10.dp)
                )
            }.forEach { size ->
                Box(
                    modifier = Modifier
                        .size(size)
                        .clip(RoundedCornerShape(3.dp))
                        .shimmer(this@BoxWithConstraints.maxWidth)
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A fixed five rows are drawn, whatever the real survey contains.
            for (it in 0 until 5) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // A 24dp square that stands in for an option's selection control.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .shimmer(this@BoxWithConstraints.maxWidth)
                    )
                    // A 150dp by 10dp bar that stands in for the option label.
                    Box(
                        modifier = Modifier
                            .width(150.dp)
                            .height(10.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .shimmer(this@BoxWithConstraints.maxWidth)
                    )
                }
            }
        }
    }
}

/**
 * Phone cards are 158 by 232dp with 12dp gaps, using the Kodak ratio for the card.
 */
private val mobileDimensions = RecommendedWorkoutDimensions(
    width = 158.dp, height = 232.dp,
    cardAspectRatio = AspectRatios.Kodak,
    spacing = 12.dp
)

/**
 * Tablet cards are 234 by 268dp with 16dp gaps, using the SLR ratio.
 */
private val tabletDimensions = RecommendedWorkoutDimensions(
    width = 234.dp, height = 268.dp,
    cardAspectRatio = AspectRatios.SLR,
    spacing = 16.dp
)
