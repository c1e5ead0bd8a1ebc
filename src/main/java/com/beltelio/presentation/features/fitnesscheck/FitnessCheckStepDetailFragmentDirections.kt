/*
 * Supplies the navigation actions that can be taken from the fitness-check step detail screen, as
 * NavDirections objects that a NavController follows. A caller picks a factory in the companion
 * object, passes the destination's arguments, and gets back an object that carries an action id
 * and an argument Bundle. All factories but one forward their arguments unchanged to
 * NavigationFitnessCheckDirections, so those actions are defined there. Only the step-count action
 * is built here, by the nested ToFitnessCheckStepCount class. The default argument values on each
 * factory decide what a destination receives when the caller leaves an argument out.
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
 * The private constructor means no instance is ever created here, so the companion factories are
 * the only way in.
 */
class FitnessCheckStepDetailFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same isFullscreen compare equal. Built with no
   * arguments, isFullscreen is true.
   */
  data class ToFitnessCheckStepCount(
    val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The NavController looks up this action id from the current destination, so the step detail
     * destination must have an action with this id.
     */
    override val actionId: Int = R.id.toFitnessCheckStepCount

    /**
     * A new Bundle is built on every read, so callers never share or change one instance. The key
     * "isFullscreen" must match the argument name the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  companion object {
    public fun toGoPremium(): NavDirections =
        NavigationFitnessCheckDirections.toGoPremium()

    /**
     * recipeId defaults to 0L, so a call without an id still builds directions, and the
     * destination receives 0.
     */
    public fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toRecipeDetail(recipeId, isFullscreen)

    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toReminder(source, isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheck(isFullscreen)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionEnterPoints(isFullscreen)

    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationFitnessCheckDirections.toAccount(settingsItem)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toUserBenchmarksChart(userBenchmark,
        isFullscreen)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toProgramSearch(isFullscreen, query)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutRecommendation(isFullscreen)

    public fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView =
        FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
        NavDirections = NavigationFitnessCheckDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * Unlike most factories here, isFullscreen defaults to false, so the video opens
     * non-fullscreen unless the caller passes true.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationFitnessCheckDirections.toVideo(videoUrl, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toTargetEditFragment(isFullscreen)

    public fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true
    ): NavDirections = NavigationFitnessCheckDirections.toStatistics(timeInterval, isFullscreen)

    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toConversionCompleted(plan, isFullscreen)

    /**
     * query defaults to an empty string and filters to null. Both go to the delegate together with
     * sorting, in the same order as this signature.
     */
    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toWorkoutListNavGraph(sorting, isFullscreen,
        query, filters)

    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutSearch(isFullscreen, query)

    /**
     * Both ids default to -1L, so a caller supplies only the id it has. For example,
     * toWorkoutDetail(workoutId = 42) passes 42 and -1.
     */
    public fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutDetail(workoutId, userWorkoutId)

    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toProgramListFragment(sorting, isFullscreen,
        query, filters)

    /**
     * tabIndex defaults to 0 when the caller gives no tab.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationFitnessCheckDirections.toNutritionDashboard(tabIndex)

    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""):
        NavDirections = NavigationFitnessCheckDirections.toTrainingSettings(isFullscreen, position)

    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toPromotion(promotion,
        isFullscreen)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toUserBenchmarks(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so every caller must pass it explicitly, even when
     * the value is null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)

    public fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNewsfeed(isFullscreen)

    /**
     * fitnessTab defaults to null and is forwarded as it is, so the delegate receives null when no
     * tab is chosen.
     */
    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)

    /**
     * This is the one factory that does not delegate: it wraps isFullscreen in the local
     * ToFitnessCheckStepCount. For example, toFitnessCheckStepCount(false) gives
     * R.id.toFitnessCheckStepCount with a Bundle holding isFullscreen = false.
     */
    public fun toFitnessCheckStepCount(isFullscreen: Boolean = true): NavDirections =
        ToFitnessCheckStepCount(isFullscreen)

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toMeasurements(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toProgress(): NavDirections = NavigationFitnessCheckDirections.toProgress()

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toBadges(isFullscreen)

    public fun toDownload(): NavDirections = NavigationFitnessCheckDirections.toDownload()

    /**
     * programId defaults to 0L, as in toRecipeDetail, while toWorkoutDetail uses -1L as its
     * default instead.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationFitnessCheckDirections.toProgramDetail(programId)
  }
}
