/*
 * Builds navigation actions for the promotion screen by passing every call, with its arguments
 * unchanged, to the function of the same name in NavigationGraphDirections. Each returned
 * NavDirections therefore describes an action defined once for the whole navigation graph, holding
 * an action id and an argument bundle for a NavController to follow. None of these functions
 * navigates by itself. They only differ in which parameters are required and what defaults fill
 * the rest.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab

import de.beltelio.app.beltelio.NavigationGraphDirections

import java.util.UUID

/**
 * The private constructor leaves the companion object as the only entry point, so no instance can
 * be made and calls read as PromotionFragmentDirections.toX(...).
 */
class PromotionFragmentDirections private constructor() {
  public companion object {
    /**
     * With no argument this forwards a null settingsItem, the default.
     */
    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    /**
     * challengeDetailId has no default, so a caller must always supply it; only isFullscreen may
     * be left out.
     */
    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    public fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * Both parameters have defaults, so a bare call asks for fullscreen with
     * FitnessCheckResultView.FITNESS_CHECK.
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)

    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex defaults to 0 and is forwarded without any range check here.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so a caller without an id must still write null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required: query defaults to an empty string and filters to null, both
     * forwarded as given. toWorkoutListNavGraph takes the same four parameters in the same order.
     */
    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    public fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    /**
     * The promotion argument is required and reaches the target unchanged.
     */
    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    public fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source may be null but, lacking a default, must be written out.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * A call with no arguments targets StatisticsTimeInterval.WEEK in fullscreen.
     */
    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * toCompletedTab defaults to false and travels alongside isFullscreen, so toTimeline() sends
     * (true, false).
     */
    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * position defaults to an empty string.
     */
    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections
        = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * Unlike the other actions here that take isFullscreen, this one defaults it to false, so
     * toVideo(url) forwards (url, false) unless true is passed.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1L, whereas toProgramDetail and toRecipeDetail default their ids to 0L,
     * so a bare call forwards (-1L, -1L).
     */
    public fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    /**
     * The same two parameters and defaults as toProgramSearch.
     */
    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
