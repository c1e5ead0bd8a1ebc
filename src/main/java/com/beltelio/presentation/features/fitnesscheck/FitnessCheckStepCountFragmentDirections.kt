/*
 * Builds the navigation actions that lead away from the fitness-check step-count screen, each one
 * a NavDirections value. Two nested data classes pair a fixed action id from R.id with a single
 * boolean argument. They pack that argument into a Bundle only when arguments is read. The
 * companion object's factories return these two classes, and every other factory passes its
 * parameters unchanged to NavigationFitnessCheckDirections. The private constructor leaves the
 * companion object as the only way to use this class.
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

public class FitnessCheckStepCountFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same isFullscreen value are equal and share a
   * hashCode.
   */
  public data class ToFitnessCheckStepFreeNumberInput(
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The action id is set per instance and cannot be changed, so only the argument bundle varies
     * between instances.
     */
    public override val actionId: Int = R.id.toFitnessCheckStepFreeNumberInput

    /**
     * The getter builds a new Bundle on every read, so changes a caller makes to a returned bundle
     * are not kept. The argument can only be read back under the exact key string "isFullscreen".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * Has the same shape as ToFitnessCheckStepFreeNumberInput and differs only in the action id it
   * carries.
   */
  public data class ToFitnessCheckStepImageValueInput(
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.toFitnessCheckStepImageValueInput

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  public companion object {
    /**
     * The return type is declared as NavDirections, so callers do not depend on the nested class.
     * Calling it with no argument gives isFullscreen = true.
     */
    public fun toFitnessCheckStepFreeNumberInput(isFullscreen: Boolean = true):
        NavDirections = ToFitnessCheckStepFreeNumberInput(isFullscreen)

    public fun toFitnessCheckStepImageValueInput(isFullscreen: Boolean = true):
        NavDirections = ToFitnessCheckStepImageValueInput(isFullscreen)

    /**
     * The defaults declared here are the values passed on when a caller leaves them out. The call
     * is forwarded without any change.
     */
    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheck(isFullscreen)

    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)

    /**
     * For example, toFitnessCheckResult() with no arguments forwards true and
     * FitnessCheckResultView.FITNESS_CHECK.
     */
    public fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationFitnessCheckDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    public fun toGoPremium(): NavDirections = NavigationFitnessCheckDirections.toGoPremium()

    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toPromotion(promotion, isFullscreen)

    /**
     * planId is nullable but has no default, so every caller must pass it, even when the value is
     * null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toUserBenchmarks(isFullscreen)

    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toTargetEditFragment(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toUserBenchmarksChart(userBenchmark,
        isFullscreen)

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toMeasurements(isFullscreen)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toBadges(isFullscreen)

    /**
     * toCompletedTab defaults to false, so toTimeline() forwards true and false.
     */
    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
        NavDirections = NavigationFitnessCheckDirections.toTimeline(isFullscreen, toCompletedTab)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutRecommendation(isFullscreen)

    public fun toDownload(): NavDirections = NavigationFitnessCheckDirections.toDownload()

    /**
     * Unlike most factories here, isFullscreen defaults to false. videoUrl is required and is
     * forwarded as given.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationFitnessCheckDirections.toVideo(videoUrl, isFullscreen)

    /**
     * source is nullable with no default, so a caller must pass null on purpose when it has no
     * value.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toReminder(source, isFullscreen)

    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationFitnessCheckDirections.toAccount(settingsItem)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationFitnessCheckDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    /**
     * Both ids default to -1L, so toWorkoutDetail() forwards -1L and -1L. Either id can be given
     * on its own by using named arguments.
     */
    public fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * programId defaults to 0 here, while the workout ids above default to -1L.
     */
    public fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationFitnessCheckDirections.toProgramDetail(programId)

    public fun toProgress(): NavDirections = NavigationFitnessCheckDirections.toProgress()

    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toWorkoutSearch(isFullscreen, query)

    /**
     * sorting is the only required parameter. query defaults to an empty string and filters
     * defaults to null, and both are forwarded in the same order.
     */
    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: kotlin.String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toWorkoutListNavGraph(sorting, isFullscreen,
        query, filters)

    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""):
        NavDirections = NavigationFitnessCheckDirections.toTrainingSettings(isFullscreen, position)

    public fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * tabIndex defaults to 0 and is forwarded as given, with no range check.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationFitnessCheckDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNutritionPlanSettings(isFullscreen)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationFitnessCheckDirections.toProgramSearch(isFullscreen, query)

    /**
     * Takes the same parameters in the same order as toWorkoutListNavGraph, with the same
     * defaults.
     */
    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: kotlin.String? = null
    ): NavDirections = NavigationFitnessCheckDirections.toProgramListFragment(sorting, isFullscreen,
        query, filters)

    public fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toNewsfeed(isFullscreen)

    /**
     * plan is required and is forwarded together with isFullscreen, which defaults to true.
     */
    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationFitnessCheckDirections.toConversionCompleted(plan, isFullscreen)
  }
}
