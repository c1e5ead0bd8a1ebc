/*
 * Builds navigation actions that lead from the weight help screen to destinations shared across
 * the whole navigation graph. Each companion method takes that destination's arguments and fills
 * in its own defaults. It then hands them, unchanged and in the same order, to the matching
 * NavigationGraphDirections method and returns the NavDirections it gets back. Nothing is stored
 * between calls, so the methods can be called in any order.
 */
package com.beltelio.presentation.features.progress.measurement.help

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
 * The private constructor means no instance can be created, so every method is reached through the
 * companion, as in WeightHelpFragmentDirections.toProgress().
 */
public class WeightHelpFragmentDirections private constructor() {
  /**
   * Defaults written here are applied before delegation, so the delegate always receives explicit
   * values for every parameter. Changing a default here affects only callers of these methods.
   */
  public companion object {
    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    public fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * Both parameters have defaults, so a call with no arguments forwards true and FITNESS_CHECK.
     * Naming the second argument lets a caller change it alone.
     */
    public fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so every caller must write a value, null included.
     * That value is forwarded as given.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required. A call with sorting alone forwards sorting, true, an empty query
     * and null filters, in the delegate's order: sorting, isFullscreen, query, filters.
     */
    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    public fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    public fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source is nullable without a default, so callers must pass it explicitly; a call such as
     * toReminder(null) forwards null and true.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * toCompletedTab defaults to false while isFullscreen defaults to true, so toTimeline()
     * forwards true, false.
     */
    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
        NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""):
        NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * This is the only isFullscreen default in this class that is false, so toVideo(url) forwards
     * false unless the caller passes true.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1 and are forwarded as given. A call such as toWorkoutDetail(workoutId
     * = 5) sends 5 and -1.
     */
    public fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Takes the same four parameters, defaults and order as toProgramListFragment, but delegates
     * to the workout list destination instead.
     */
    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
