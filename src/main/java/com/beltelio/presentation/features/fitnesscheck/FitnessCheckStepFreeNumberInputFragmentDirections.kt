/*
 * Builds AndroidX Navigation NavDirections objects for leaving the fitness-check free-number-input
 * step. One action is defined here: its fullscreen flag is packed into a Bundle under a fixed key,
 * next to its own action id. Every other companion method passes its arguments unchanged to
 * NavigationFitnessCheckDirections, applying the defaults declared here first. Callers get a
 * NavDirections value that pairs an action id with an argument Bundle.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

import de.beltelio.app.beltelio.NavigationFitnessCheckDirections
import de.beltelio.app.beltelio.R

import java.util.UUID

/**
 * The private constructor keeps this class from being instantiated, so callers reach every member
 * through the companion object.
 */
class FitnessCheckStepFreeNumberInputFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same isFullscreen value are equal and share a
   * hashCode.
   */
  data class ToFitnessCheckStepDetail(
    val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The id comes from the generated R class, so it resolves only if an action with this id
     * exists in the app's resources.
     */
    override val actionId: Int = R.id.toFitnessCheckStepDetail

    /**
     * The getter runs on each access and returns a fresh Bundle every time, so changes made to one
     * returned Bundle never reach later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is a literal string, so it has to stay in step with the argument name wherever
        // the flag is read.
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * Of these factories, only toFitnessCheckStepDetail builds a local action; all the others
   * forward to NavigationFitnessCheckDirections.
   */
  companion object {
    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheck(isFullscreen)

    fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    /**
     * With no argument this yields ToFitnessCheckStepDetail(true), whose Bundle then holds
     * isFullscreen = true.
     */
    fun toFitnessCheckStepDetail(isFullscreen: Boolean = true): NavDirections =
        ToFitnessCheckStepDetail(isFullscreen)

    /**
     * With no argument, a null tab is forwarded.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationFitnessCheckDirections.toGoPremium()

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNewsfeed(isFullscreen)

    /**
     * With no argument, tabIndex 0 is forwarded.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationFitnessCheckDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId has no default, so callers must pass it explicitly, even when it is null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * With no argument, programId 0L is forwarded.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationFitnessCheckDirections.toProgramDetail(programId)

    /**
     * sorting has no default and must always be supplied; query defaults to an empty string and
     * filters defaults to null.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toProgramListFragment(sorting, isFullscreen,
        query, filters)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toProgramSearch(isFullscreen, query)

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toPromotion(promotion, isFullscreen)

    /**
     * With no argument, the interval defaults to StatisticsTimeInterval.WEEK and isFullscreen
     * defaults to true.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toTargetEditFragment(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toTrainingSettings(isFullscreen, position)

    /**
     * Both ids default to -1L, so toWorkoutDetail(5L) forwards workoutId 5 and userWorkoutId -1.
     */
    fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutDetail(workoutId, userWorkoutId)

    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toWorkoutListNavGraph(sorting, isFullscreen,
        query, filters)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutSearch(isFullscreen, query)

    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toRecipeDetail(recipeId, isFullscreen)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutRecommendation(isFullscreen)

    fun toDownload(): NavDirections = NavigationFitnessCheckDirections.toDownload()

    /**
     * Unlike most factories here, isFullscreen defaults to false; videoUrl has no default.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationFitnessCheckDirections.toVideo(videoUrl, isFullscreen)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toUserBenchmarks(isFullscreen)

    fun toProgress(): NavDirections = NavigationFitnessCheckDirections.toProgress()

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toUserBenchmarksChart(userBenchmark,
        isFullscreen)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toConversionCompleted(plan, isFullscreen)

    /**
     * source may be null, but it has no default, so callers must still pass it.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toReminder(source, isFullscreen)

    /**
     * With no arguments, this forwards isFullscreen true and toCompletedTab false.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
        NavDirections = NavigationFitnessCheckDirections.toTimeline(isFullscreen, toCompletedTab)

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toMeasurements(isFullscreen)

    /**
     * With no argument, a null settingsItem is forwarded.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationFitnessCheckDirections.toAccount(settingsItem)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toBadges(isFullscreen)
  }
}
