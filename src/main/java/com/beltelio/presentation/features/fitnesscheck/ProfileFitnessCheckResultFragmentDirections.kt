/*
 * Builds the NavDirections used to leave the fitness check result screen, passing the caller's
 * arguments unchanged to the factory of the same name on NavigationGraphDirections. The class
 * holds no state and cannot be instantiated, so callers use the companion functions on the class
 * name. Defaults declared here are filled in before the forwarding call, so a caller who omits an
 * argument gets the value written in this file.
 */
package com.beltelio.presentation.features.fitnesscheck

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

import de.beltelio.app.beltelio.NavigationGraphDirections

import java.util.UUID

// Forwards every action to the global navigation graph directions.
class ProfileFitnessCheckResultFragmentDirections private constructor() {
  /**
   * The functions sit on the companion because the private constructor allows no instances.
   */
  companion object {
    /**
     * Both ids default to -1 and are passed on as they are, so the graph-level factory decides
     * what -1 means.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1):
        NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * With no arguments, this opens the weekly interval in fullscreen.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    /**
     * An empty query is passed on as an empty string, not as null.
     */
    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    /**
     * toCompletedTab defaults to false, so the timeline opens on its default tab unless the caller
     * asks for the completed one.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * tabIndex defaults to 0 and is not range-checked here.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    /**
     * source has no default even though it may be null, so every caller must pass it, null
     * included.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    /**
     * Unlike most functions here, isFullscreen defaults to false, and videoUrl has no default, so
     * a URL is required.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * sorting is required, while filters defaults to null and is passed on without being parsed or
     * checked here.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    /**
     * recipeId defaults to 0L, not the -1 used by toWorkoutDetail, so the two screens use
     * different default ids.
     */
    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * This has the same parameters and defaults as toWorkoutListNavGraph but forwards to the
     * program list factory.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    /**
     * Takes no arguments and has no fullscreen flag.
     */
    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toDownload(): NavDirections =
        NavigationGraphDirections.toDownload()

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * programId defaults to 0L, and unlike most functions here there is no fullscreen flag.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    /**
     * FitnessCheckResultView is not imported, so it resolves from this package. Its default,
     * FITNESS_CHECK, is applied before forwarding.
     */
    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)

    /**
     * planId is nullable but has no default, so callers must pass null explicitly when there is no
     * plan.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    /**
     * fitnessTab defaults to null, which is passed on as it is to the dashboard factory.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)
  }
}
