package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
 * Renders one home list section by index. All sections share one callback, one balloon builder and
 * one tutorial state.
 */
internal class HomeSectionItem(
    private val items: List<HomeViewData.Section>,
    private val screenScope: ScreenScope,
    private val balloonBuilder: Balloon.Builder,
    private val onTutorialNext: () -> Unit,
    private val onTutorialClose: () -> Unit,
    private val callback: Callback,
    private val data: HomeViewData,
    private val tutorialState: MutableState<TutorialState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException unless index is in 0 until items.size, so the list's
        // item count must come from this same list.
        val item = items[index]
        // Only some branches use this padded modifier. Branches that also pass horizontalPadding
        // get an unpadded full-width modifier, so the padding is not applied twice.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = screenScope.horizontalPadding)

        when (item) {
            is HomeViewData.Section.Challenges -> {
                screenScope.HomeChallenges(
                    title = item.title,
                    items = item.challenges,
                    onClick = callback::onChallengeClicked,
                )
            }

            is HomeViewData.Section.Recipes -> {
                screenScope.HomeRecipeRecommendations(
                    data = item,
                    onTrackMyMeals = callback::onTrackMyMeals,
                    onCalorieFeatureShowMeHow = callback::onCalorieFeatureShowMeHow,
                    onGoPremium = callback::goPremium,
                    onEditNutrition = callback::onEditNutrition,
                ) {}
            }

            is HomeViewData.Section.Header -> {
                HomeHeader(
                    title = item.title,
                    modifier = modifier,
                )
            }

            is HomeViewData.Section.TargetAndStreak -> {
                TargetAndStreak(
                    title = item.title,
                    items = item.items,
                    onEditTarget = callback::onEditTarget,
                    onHelp = callback::onHelp,
                    onHideTarget = callback::onHideTarget,
                    onEditActivity = callback::onEditActivity,
                    modifier = modifier,
                )
            }

            is HomeViewData.Section.DurationFilters -> {
                // remember keeps one onEnd lambda across recompositions. Ending the tutorial sets
                // Finished, while skip and close both go to onTutorialClose.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onEnd = remember { { tutorialState.value = TutorialState.Finished } },
                    onSkip = onTutorialClose,
                    onCloseClick = onTutorialClose,
                    state = tutorialState.value,
                    target = TutorialStep.DURATION_FILTER,
                ) {
                    HomeDurationFilters(
                        durationFilters = item,
                        onSmallClick = { callback.onDurationClicked(Duration.SHORT, true) },
                        onMediumClick = { callback.onDurationClicked(Duration.REGULAR, true) },
                        onLongClick = { callback.onDurationClicked(Duration.LONG, true) },
                        horizontalPadding = screenScope.horizontalPadding,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            is HomeViewData.Section.Carousel -> {
                // Same balloon wiring as the other tutorial sections. Only the target step
                // differs, and the step decides which section shows the current balloon.
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onEnd = remember { { tutorialState.value = TutorialState.Finished } },
                    onSkip = onTutorialClose,
                    onCloseClick = onTutorialClose,
                    state = tutorialState.value,
                    target = TutorialStep.CAROUSEL,
                ) {
                    HomeCarousel(
                        carousel = item,
                        screenScope = screenScope,
                        onItemClick = callback::onInfoItemClick,
                        isMobileLiveWorkoutsCarouselEnabled = data.isMobileLiveWorkoutsCarouselEnabled
                    )
                }
            }

            is HomeViewData.Section.Downloads -> {
                // Builds the same full-width, horizontally padded modifier as the shared one.
                DownloadCard(
                    count = item.count,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = screenScope.horizontalPadding),
                    onClick = callback::onDownloadedClicked,
                )
            }

            is HomeViewData.Section.CategoryFilters -> {
                CategoryFilters(
                    title = item.title,
                    items = item.items,
                    horizontalPadding = screenScope.horizontalPadding,
                    onItemClick = callback::onCategoryClicked,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is HomeViewData.Section.Workouts -> {
                // The tracking id is compared by exact string equality. Any other value, including
                // a differently spelled id, renders a plain HomeWorkouts row with no balloon.
                when (item.trackingRow) {
                    // Only the personalized row takes part in the tutorial
                    "personalized_recommendations" -> {
                        TutorialBalloon(
                            balloonBuilder = balloonBuilder,
                            onNext = onTutorialNext,
                            onEnd = remember { { tutorialState.value = TutorialState.Finished } },
                            onSkip = onTutorialClose,
                            onCloseClick = onTutorialClose,
                            state = tutorialState.value,
                            target = TutorialStep.FAVORITE_DOWNLOAD,
                        ) {
                            // Favorite and download actions live on this row, which matches the
                            // FAVORITE_DOWNLOAD step it is anchored to.
                            HomeFullscreenWorkouts(
                                workouts = item,
                                screenScope = screenScope,
                                access = data.accessScope,
                                onFavoriteClick = callback::onFavoriteToggleClick,
                                onDownloadClick = callback::onDownloadWorkoutClick,
                            )
                        }
                    }
                    else -> {
                        HomeWorkouts(
                            screenScope = screenScope,
                            access = data.accessScope,
                            data = item,
                            callback = callback,
                        )
                    }
                }
            }

            is HomeViewData.Section.PlanProgress -> {
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onEnd = remember { { tutorialState.value = TutorialState.Finished } },
                    onSkip = onTutorialClose,
                    onCloseClick = onTutorialClose,
                    state = tutorialState.value,
                    target = TutorialStep.PROGRAM_PROGRESS,
                ) {
                    HomePlanProgress(
                        plan = item,
                        onMarkCompletedClicked = callback::onMarkCompletedClicked,
                        onMarkSkipClicked = callback::onMarkSkipClicked,
                        modifier = modifier,
                    )
                }
            }

            is HomeViewData.Section.Programs -> {
                Programs(
                    title = item.title,
                    programs = item.programs,
                    horizontalPadding = screenScope.horizontalPadding,
                    onProgramClicked = callback::onProgramClicked,
                    onProgramMarkSkipClicked = callback::onProgramMarkSkipClicked,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is HomeViewData.Section.Today -> {
                TutorialBalloon(
                    balloonBuilder = balloonBuilder,
                    onNext = onTutorialNext,
                    onEnd = remember { { tutorialState.value = TutorialState.Finished } },
                    onSkip = onTutorialClose,
                    onCloseClick = onTutorialClose,
                    state = tutorialState.value,
                    target = TutorialStep.TODAY,
                ) {
                    // Receives the balloon builder, tutorial callbacks and the current state
                    // value, not the MutableState. It can therefore read the tutorial state but
                    // cannot set it directly.
                    WorkoutOfTheDay(
                        block = item.day,
                        day = item.dayTitle,
                        messageText = item.uiMessage,
                        selectedFab = item.selectedFab,
                        screenScope = screenScope,
                        onClick = callback::onTodayClicked,
                        onMarkComplete = callback::onMarkCompletedClicked,
                        onFinishWorkout = callback::onFinishWorkoutClicked,
                        onTrainLater = callback::onTrainLaterClicked,
                        messageColor = item.messageColor,
                        popup = data.popup,
                        onCloseDailyDeal = callback::onCloseDailyDeal,
                        balloonBuilder = balloonBuilder,
                        onTutorialNext = onTutorialNext,
                        onTutorialClose = onTutorialClose,
                        tutorialState = tutorialState.value,
                        supportedBlock = item.supportedBlock,
                    )
                }
            }

            is HomeViewData.Section.GoPremium -> {
                BannerCard(
                    title = item.title,
                    background = painterResource(R.drawable.background_waves),
                    modifier = modifier,
                    onClick = callback::goPremium,
                )
            }

            is HomeViewData.Section.Trainers -> {
                com.beltelio.presentation.features.fitness.compose.WorkoutsRow(
                    title = item.title,
                    horizontalPadding = screenScope.horizontalPadding,
                    onClick = { trainer: Trainer -> callback.onTrainerCallback(item, trainer) }
                )
            }

            is HomeViewData.Section.WeeklyOverview -> {
                WeeklyOverview(
                    screenScope = screenScope,
                    data = item,
                    onBalloonForward = { x, y -> callback.onWeeklyBalloonForward(item, x, y) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
