/*
 * Gives the program list screen its navigation actions to other destinations. Each companion
 * function returns a NavDirections by passing its arguments, in the same order, to the same-named
 * function of NavigationGraphDirections. No state is held and no call order is required. The class
 * adds Kotlin default values so callers can leave out common arguments.
 */
package com.beltelio.presentation.features.program.list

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
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProgramListFragmentDirections private constructor() {
  /**
   * Most functions default isFullscreen to true, but toVideo defaults it to false, so a video is
   * not requested in fullscreen unless the caller asks.
   */
  companion object {
    fun toAccount(
      settingsItem: SettingsItem? = null
    ): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * Called with no arguments, this requests the FITNESS_CHECK view in fullscreen.
     */
    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)

    /**
     * A null fitnessTab, which is also the default, is passed on unchanged.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
      NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex defaults to 0 and is not range-checked here, so an out-of-range index reaches the
     * destination unchanged.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
      NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId has no default, so callers must pass either a value or an explicit null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
      NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * programId defaults to 0L, which is forwarded like any other id.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
      NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required. query defaults to an empty string and filters to null, and both
     * are passed on as plain strings without being parsed here.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
      NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
    NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source is nullable but has no default, so each call site must state it.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * With no arguments, this asks for the WEEK interval in fullscreen.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * Both flags are forwarded unchanged, and toCompletedTab stays false unless the caller sets
     * it.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
      NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
      NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
    NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
      NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1L, so a caller may supply either id, both or neither, and the pair is
     * forwarded without validation.
     */
    fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
      NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Takes the same arguments and defaults as toProgramListFragment, but targets the workout list
     * graph instead.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
      NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
      NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
