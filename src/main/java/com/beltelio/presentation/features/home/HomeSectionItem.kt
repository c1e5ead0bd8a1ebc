/*
 * Maps each HomeViewData.Section to the composable that draws it, chosen by the section's runtime
 * subtype, and wraps click handling in small wrapper objects that carry the shared event callback
 * and sometimes the whole HomeViewData. Five section kinds are wrapped in TutorialBalloon, each
 * with a fixed TutorialStep, the shared balloon builder and the same next and close handlers. Each
 * balloon branch reads tutorialState.value during composition, which subscribes this item to that
 * state, so a step change recomposes it.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.presentation.features.featured.DownloadCard
import com.beltelio.presentation.features.fitness.compose.WorkoutsRow
import com.skydoves.balloon.Balloon

import de.beltelio.app.beltelio.R

/**
 * Renders one home list section. All sections share one callback, one balloon builder and
 * one tutorial state.
 */
internal class HomeSectionItem(
    private val item: HomeViewData.Section,
    private val screenScope: ScreenScope,
    private val balloonBuilder: Balloon.Builder,
    private val onTutorialNext: () -> Unit,
    private val onTutorialClose: () -> Unit,
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
    private val tutorialState: MutableState<TutorialState>,
) {
    /**
     * The remember calls below cache their wrappers at this call's position in the composition, so
     * the wrappers survive recomposition there.
     */
    @Composable
    operator fun invoke() {
        // Copies the property into a local so each is-check in the when below smart-casts this
        // local to the matching Section subtype inside its branch.
        val item = item
        // Full width plus the screen's horizontal padding; only the Header, TargetAndStreak,
        // PlanProgress and GoPremium branches use it.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = screenScope.horizontalPadding)

        // Wrappers built with remember(callback) are kept across recompositions and rebuilt only
        // when a different callback instance arrives.
        when (item) {
            is HomeViewData.Section.Challenges -> {
                // Challenges is drawn through an extension on ScreenScope and gets no modifier
                // from here.
                screenScope.HomeChallenges(
                    title = item.title,
                    challenges = item.challenges,
                    onClick = remember(callback) { ChallengeClick(callback) },
                )
            }

            is HomeViewData.Section.Recipes -> {
                // Passes the whole Recipes section rather than single fields, and all four
                // handlers wrap the same callback.
                screenScope.HomeRecipeRecommendations(
                    data = item,
                    onRecipeClick = remember(callback) { RecipeClick(callback) },
                    onFavoriteClick = remember(callback) { FavoriteRecipeClick(callback) },
                    onPageSelected = remember(callback) { RecipePageClick(callback) },
                    onTitleAction = remember(callback) { DietPreferencesClick(callback) },
                )
            }

            is HomeViewData.Section.Header -> {
                // Because the header gets the shared modifier, its title is padded on both sides
                // as well as on top.
                HomeHeader(
                    title = item.title,
                    modifier = modifier,
                )
            }

            is HomeViewData.Section.TargetAndStreak -> {
                // These four wrappers are not remembered, so new instances are made on every
                // recomposition of this item; each gets the callback and the full HomeViewData.
                TargetAndStreak(
                    title = item.title,
                    items = item.items,
                    onLockedTarget = TargetAndStreakItemClickA(callback, data),
                    onStreak = TargetAndStreakItemClickB(callback, data),
                    onTarget = TargetAndStreakItemClickC(callback, data),
                    onNoTarget = HomeContentTargetAndStreakItemClick(callback, data),
                    modifier = modifier,
                )
            }

            is HomeViewData.Section.DurationFilters -> {
                // Ending the tutorial goes through onNext on the last step, while skip and close
                // both go to onTutorialClose.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onPrevious = remember { HomeContentPreviousTutorial(tutorialState) },
                    onClose = onTutorialClose,
                    onSkip = onTutorialClose,
                    tutorialState = tutorialState.value,
                    tutorialStep = TutorialStep.DURATION_FILTER,
                ) {
                    // A new DurationFiltersSection holding only the section, scope and callback is
                    // built each time this content lambda runs.
                    DurationFiltersSection(item, screenScope, callback).Content()
                }
            }

            is HomeViewData.Section.Carousel -> {
                // Same wiring as the duration filters, with the CAROUSEL step; the previous-step
                // wrapper is remembered without keys, so it keeps the tutorialState from the first
                // composition here even if a different MutableState is passed later.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onPrevious = remember { HomeContentPreviousTutorialSecond(tutorialState) },
                    onClose = onTutorialClose,
                    onSkip = onTutorialClose,
                    tutorialState = tutorialState.value,
                    tutorialStep = TutorialStep.CAROUSEL,
                ) {
                    // Unlike the duration filters section, the carousel also receives the full
                    // HomeViewData.
                    CarouselSection(item, screenScope, callback, data).Content()
                }
            }

            is HomeViewData.Section.Downloads -> {
                // Builds the same full-width, horizontally padded modifier inline instead of
                // reusing modifier; item.count becomes the shown download count.
                DownloadCard(
                    downloadCount = item.count,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = screenScope.horizontalPadding),
                    onClick = remember(callback) { OpenDownloadsAction(callback) },
                )
            }

            is HomeViewData.Section.CategoryFilters -> {
                // Only fillMaxWidth is applied here; the horizontal padding goes in as a value for
                // CategoryFilters to use.
                CategoryFilters(
                    title = item.title,
                    filters = item.options,
                    horizontalPadding = screenScope.horizontalPadding,
                    onClick = remember(callback) { HomeContentCategoryFilterClick(callback) },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is HomeViewData.Section.Workouts -> {
                // trackingRow must equal this string exactly, since string matching is
                // case-sensitive; any other value takes the else branch.
                when (item.trackingRow) {
                    // Only the personalized row takes part in the tutorial
                    "personalized_recommendations" -> {
                        // Uses the FAVORITE_DOWNLOAD step around the same section content that the
                        // else branch draws without a balloon.
                        TutorialBalloon(
                            balloonBuilder = balloonBuilder,
                            onNext = onTutorialNext,
                            onPrevious = remember { PreviousTutorialAction(tutorialState) },
                            onClose = onTutorialClose,
                            onSkip = onTutorialClose,
                            tutorialState = tutorialState.value,
                            tutorialStep = TutorialStep.FAVORITE_DOWNLOAD,
                        ) {
                            HomeContentWorkoutsSection(data, screenScope, item, callback)()
                        }
                    }
                    else -> {
                        HomeContentWorkoutsSection(data, screenScope, item, callback)()
                    }
                }
            }

            is HomeViewData.Section.PlanProgress -> {
                // PROGRAM_PROGRESS step; of the five tutorial-wrapped sections, only this content
                // receives the shared padded modifier.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onPrevious = remember { HomeContentPreviousTutorialThird(tutorialState) },
                    onClose = onTutorialClose,
                    onSkip = onTutorialClose,
                    tutorialState = tutorialState.value,
                    tutorialStep = TutorialStep.PROGRAM_PROGRESS,
                ) {
                    HomeContentPlanProgressSection(item, callback, modifier)()
                }
            }

            is HomeViewData.Section.Programs -> {
                Programs(
                    title = item.title,
                    items = item.items,
                    horizontalPadding = screenScope.horizontalPadding,
                    onPreview = remember(callback) { HomeContentPreviewProgram(callback) },
                    onClick = remember(callback) { HomeContentOpenProgramDetail(callback) },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is HomeViewData.Section.Today -> {
                // TODAY step; TodayContent is handed the MutableState itself rather than the value
                // read here.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onPrevious = remember { PreviousTutorialStepAction(tutorialState) },
                    onClose = onTutorialClose,
                    onSkip = onTutorialClose,
                    tutorialState = tutorialState.value,
                    tutorialStep = TutorialStep.TODAY,
                ) {
                    // Receives the balloon builder, tutorial callbacks and the tutorial state, so
                    // the timeline balloon in its title can step back.
                    TodayContent(
                        screenScope,
                        item,
                        callback,
                        data,
                        balloonBuilder,
                        onTutorialNext,
                        onTutorialClose,
                        tutorialState,
                    )()
                }
            }

            is HomeViewData.Section.GoPremium -> {
                // Keyed on both callback and data, so a new GoPremiumClick is made whenever either
                // changes; the background image is always background_waves.
                BannerCard(
                    title = item.title,
                    imagePainter = painterResource(R.drawable.background_waves),
                    modifier = modifier,
                    onClick = remember(callback, data) { GoPremiumClick(callback, data) },
                )
            }

            is HomeViewData.Section.Trainers -> {
                // WorkoutsRowContent is not remembered, so it is rebuilt on every recomposition of
                // this item.
                screenScope.WorkoutsRow(
                    title = item.title,
                    horizontalPadding = screenScope.horizontalPadding,
                    content = WorkoutsRowContent(item, callback),
                )
            }

            is HomeViewData.Section.WeeklyOverview -> {
                // Keyed on callback and item, so the wrapper is rebuilt when a new WeeklyOverview
                // section arrives.
                screenScope.WeeklyOverview(
                    data = item,
                    onClick = remember(callback, item) { TimelineHistoryClick(callback, item) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
