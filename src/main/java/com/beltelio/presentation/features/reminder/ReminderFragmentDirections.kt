/*
 * Exposes, through a companion object, factory functions that each return a NavDirections built by
 * passing their arguments unchanged to the like-named function of NavigationGraphDirections, so
 * code in the reminder package can reach the graph's shared destinations from here. Nothing is
 * computed or stored; the only logic is the default argument values, which callers may omit. Every
 * function taking isFullscreen defaults it to true except toVideo, which defaults it to false. No
 * call order is needed because each function is a stateless forwarder.
 */
package com.beltelio.presentation.features.reminder

import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * The private constructor keeps the class from being instantiated, so the companion functions are
 * the only way to use it.
 */
class ReminderFragmentDirections private constructor() {
  companion object {
    /**
     * Passing no settingsItem forwards null to the account destination.
     */
    public fun toAccount(
      settingsItem: SettingsItem? = null,
    ): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(
      challengeDetailId: String,
      isFullscreen: Boolean = true,
    ): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toConversionCompleted(
      plan: Plan,
      isFullscreen: Boolean = true,
    ): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    public fun toDownload(): NavDirections =
        NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * With no arguments this forwards true and FitnessCheckResultView.FITNESS_CHECK.
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    public fun toGoPremium(): NavDirections =
        NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex defaults to 0 and is passed on without any range check here.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId has no default, so callers must pass a value explicitly, even when that value is
     * null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * A call without programId forwards 0L.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required; query defaults to an empty string and filters to null, and all
     * four values are forwarded in the same order.
     */
    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    public fun toProgress(): NavDirections =
        NavigationGraphDirections.toProgress()

    public fun toPromotion(
      promotion: PromotionPresentation,
      isFullscreen: Boolean = true,
    ): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    public fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source has no default and may be null, so each caller must state it, while isFullscreen
     * defaults to true.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * Without arguments this forwards StatisticsTimeInterval.WEEK and true.
     */
    public fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true,
    ): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * videoUrl is required, and isFullscreen defaults to false here, unlike every other function
     * in this object that takes the flag.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1L, so toWorkoutDetail() forwards (-1L, -1L), and a caller supplying
     * only workoutId leaves userWorkoutId at -1L.
     */
    public fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Takes the same parameters and defaults as toProgramListFragment but forwards them to
     * toWorkoutListNavGraph.
     */
    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections =
        NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    /**
     * query defaults to an empty string, as in toProgramSearch.
     */
    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
