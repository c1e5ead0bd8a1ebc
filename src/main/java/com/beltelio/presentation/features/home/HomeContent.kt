/*
 * Builds the home screen as a lazy column of sections and runs the in-app tutorial that walks
 * through them. One TutorialState lives in a MutableState held here and handed to every section,
 * so a step advanced or skipped from any section's balloon is seen by all of them. Transitions
 * made here are first reported through callback as a HomeEvent and then applied locally. A
 * LaunchedEffect keyed on that state starts the tutorial when showTutorial is set. It then scrolls
 * the list to the section that owns the current step, or back to the top once the tutorial is
 * finished.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import java.util.Locale
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.beltelio.common.models.User
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

/**
 * Label text is upper-cased with Locale.ROOT, so the result does not follow the device locale's
 * casing rules.
 */
private val seeTimelineLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.see_timeline).uppercase(Locale.ROOT),
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body2.bold
    )
}

/**
 * Same label style as seeTimelineLabel, but typed as a RowScope extension so it fits row-scoped content
 * slots.
 */
private val recipePreferencesLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.home_recipe_preferences).uppercase(Locale.ROOT),
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body2.bold
    )
}

/**
 * Balloon styling shared by every tutorial tooltip, applied once in rememberBalloonBuilder: the
 * arrow sits at 0.85 of the balloon's width (0 is the start edge, 0.5 the middle), with a corner
 * radius and a horizontal margin.
 */
private const val BALLOON_ARROW_OFFSET = 0.85f
private const val BALLOON_MARGIN = 12
private const val BALLOON_CORNER = 8f

/**
 * showTutorial is only checked while the state is Idle; once the tutorial has started or finished,
 * changing it has no effect.
 */
@Composable
internal fun ScreenScope.HomeContent(
    data: HomeViewData,
    contentPadding: PaddingValues,
    showTutorial: Boolean,
    modifier: Modifier = Modifier,
    callback: Callback<HomeEvent>,
) {
    // Remembered, so every section's balloon gets the same builder across recompositions.
    val balloonBuilder = rememberBalloonBuilder {
        setArrowPosition(BALLOON_ARROW_OFFSET)
        setCornerRadius(BALLOON_CORNER)
        setMarginHorizontal(BALLOON_MARGIN)
    }
    // The holder object itself is passed to each HomeSection, so every section reads the same
    // state that the delegated var below writes.
    val tutorialStateHolder = remember { mutableStateOf<TutorialState>(TutorialState.Idle) }
    var tutorialState by tutorialStateHolder
    val listState = rememberLazyListState()

    // Reports the step just completed using the state before advancing, then moves to next(). The
    // lambda reads tutorialState through the delegate at click time, so remembering it per
    // callback does not freeze an old step.
    val onTutorialNext = remember(callback) {
        {
            callback.submit(HomeEvent.CompleteTutorialStep(tutorialState))
            tutorialState = tutorialState.next()
        }
    }
    // Skipping reports the current state in SkipTutorial and jumps straight to Finished, which
    // scrolls back to the top and dismisses any open balloon.
    val onTutorialClose = remember(callback) {
        {
            callback.submit(HomeEvent.SkipTutorial(tutorialState))
            tutorialState = TutorialState.Finished
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // Items are addressed by index and given no keys, so a row is identified only by its
        // position in sections.
        data.sections.apply {
            items(size) { index ->
                HomeSection(
                    scope = this@HomeContent,
                    section = get(index),
                    balloonBuilder = balloonBuilder,
                    onNextClick = onTutorialNext,
                    onCloseTutorialClick = onTutorialClose,
                    callback = callback,
                    data = data,
                    tutorialState = tutorialStateHolder,
                )
            }
        }
    }

    // Both values are in pixels: the status bar inset, and the top content padding converted from
    // dp by multiplying by density and truncating.
    val topInset = WindowInsets.statusBars.getTop(LocalDensity.current)
    val topPadding = (contentPadding.calculateTopPadding().value * LocalDensity.current.density).toInt()
    // Worked example: a 63 px inset and 56 dp padding at density 2.625 (147 px) give -84, so the
    // list is scrolled with an offset of 84.
    val scrollingOffset = remember(topInset, topPadding) { topInset - topPadding }

    // Runs again after every state change. From Idle with showTutorial, it reports and advances to
    // the first step itself, and that change relaunches the effect for the new state. Each run
    // then scrolls to the section for whatever state is current.
    LaunchedEffect(tutorialState) {
        if (tutorialState == TutorialState.Idle && showTutorial) {
            callback.submit(HomeEvent.CompleteTutorialStep(tutorialState))
            tutorialState = tutorialState.next()
        }
        listState.animateToSectionTutorialStep(tutorialState, data.sections, -scrollingOffset)
    }
}

/**
 * Maps a state to a target index: Finished scrolls to item 0, Idle does not scroll, and a Tutorial
 * step scrolls to its section. A -1 from a missing section is filtered out by takeIf, so no scroll
 * happens.
 */
private suspend fun LazyListState.animateToSectionTutorialStep(
    tutorialState: TutorialState,
    sections: List<HomeViewData.Section>,
    offSet: Int,
) {
    when (tutorialState) {
        TutorialState.Finished -> 0//start of page
        TutorialState.Idle -> null
        is TutorialState.Tutorial -> getTutorialStepIndex(tutorialState.step, sections).takeIf { it >= 0 }
    }?.let { index -> animateScrollToItem(index, offSet) }
}

/**
 * One section of the home list, drawn by [HomeSectionItem].
 */
@Composable
private fun HomeSection(
    scope: ScreenScope,
    section: HomeViewData.Section,
    balloonBuilder: Balloon.Builder,
    onNextClick: () -> Unit,
    onCloseTutorialClick: () -> Unit,
    callback: Callback<HomeEvent>,
    data: HomeViewData,
    tutorialState: MutableState<TutorialState>,
) {
    // HomeSectionItem returns a composable, which is invoked right away.
    HomeSectionItem(section, scope, balloonBuilder, onNextClick, onCloseTutorialClick, callback, data, tutorialState)()
}

@Composable
internal fun ScreenScope.HomeWorkouts(
    accessScope: User.AccessScope,
    section: HomeViewData.Section.Workouts,
    callback: Callback<HomeEvent>,
) {
    // Turns each Workouts interaction into a HomeEvent. Details and play events pass null and
    // carry section.trackingRow, and play and download events also carry accessScope.
    Workouts(
        row = section,
        horizontalPadding = horizontalPadding,
        onOpenWorkoutList = { callback.submit(HomeEvent.OpenWorkoutList(section)) },
        onExploreMoreBanner = { callback.submit(HomeEvent.OpenWorkoutListFromExploreMoreBanner(section)) },
        onOpenDetails = { callback.submit(HomeEvent.OpenWorkoutDetail(it.workoutRowItem.workoutId, null, section.trackingRow)) },
        onPlay = { callback.submit(HomeEvent.PlayWorkout(accessScope, it.workoutRowItem, null, section.trackingRow)) },
        onDownload = { callback.submit(HomeEvent.DownloadWorkout(it.workoutRowItem.workoutId, it.download, it.workoutRowItem.isPlayable, accessScope)) },
        onFavorite = remember(callback) {
            { callback.submit(HomeEvent.FavoriteWorkout(it.workoutRowItem, it.isFavorite)) }
        },
    )
}

/**
 * Returns the index of the first matching section for the step, or -1 when the list has none.
 * TODAY and SEE_TIMELINE both resolve to the Today section. FAVORITE_DOWNLOAD only matches a
 * Workouts section whose trackingRow is exactly personalized_recommendations.
 */
private fun getTutorialStepIndex(
    tutorialStep: TutorialStep,
    sections: List<HomeViewData.Section>,
) = when (tutorialStep) {
    TutorialStep.TODAY, TutorialStep.SEE_TIMELINE -> {
        sections.indexOfFirst {
            it is HomeViewData.Section.Today
        }
    }

    TutorialStep.DURATION_FILTER -> {
        sections.indexOfFirst { it is HomeViewData.Section.DurationFilters }
    }

    TutorialStep.CAROUSEL -> {
        sections.indexOfFirst { it is HomeViewData.Section.Carousel }
    }

    TutorialStep.PROGRAM_PROGRESS -> {
        sections.indexOfFirst { it is HomeViewData.Section.PlanProgress }
    }

    TutorialStep.FAVORITE_DOWNLOAD -> {
        sections.indexOfFirst { it is HomeViewData.Section.Workouts && it.trackingRow == "personalized_recommendations" }
    }
}
