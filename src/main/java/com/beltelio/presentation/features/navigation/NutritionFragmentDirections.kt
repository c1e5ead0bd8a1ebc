/*
 * Builds the NavDirections objects that a navigation controller uses to leave the nutrition
 * screen. Two nested data classes each hold a fixed action id and pack their fields into a Bundle
 * under fixed string keys. The companion's toRecipeDetail, toShoppingList and toRecipeFilter build
 * their directions here, while every other factory passes its arguments unchanged to
 * NavigationGraphDirections. Each call returns a new object, and no state is shared between calls.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.UUID
import androidx.navigation.ActionOnlyNavDirections

/**
 * The private constructor means no instance can be made, so callers reach the directions only
 * through the companion object.
 */
public class NutritionFragmentDirections private constructor() {
  /**
   * As a data class, two ToRecipeDetail values are equal when both recipeId and isFullscreen
   * match, which lets callers compare pending navigations.
   */
  data class ToRecipeDetail(
    public val recipeId: Long = 0,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.toRecipeDetail

    /**
     * The getter runs on every read, so each access returns a fresh Bundle and changing one
     * returned bundle does not change later ones.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiver reads these values by the same key strings, so a key renamed here must be
        // renamed there too. For example, ToRecipeDetail(42) yields recipeId 42 and isFullscreen
        // true.
        result.putLong("recipeId", this.recipeId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * Carries only the fullscreen flag, packed the same way as ToRecipeDetail.
   */
  data class ToShoppingList(
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.toShoppingList

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * The defaults here mirror the nested classes and the graph-level factories, so a bare call such
   * as toShoppingList() opens fullscreen.
   */
  public companion object {
    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    /**
     * challengeDetailId has no default, so every caller must supply one.
     */
    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    public fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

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

    /**
     * tabIndex defaults to 0 and is forwarded as given, with no range check here.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable yet has no default, so callers must pass null explicitly when they have
     * no plan.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * sorting is the only required argument. The rest keep their defaults and are forwarded in the
     * same positional order.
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

    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    /**
     * Unlike most factories, this one builds the local ToRecipeDetail, so its action id comes from
     * this screen's own R.id.toRecipeDetail.
     */
    public fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
        ToRecipeDetail(recipeId, isFullscreen)

    /**
     * ActionOnlyNavDirections carries just the action id, so the recipe filter destination
     * receives no arguments from here.
     */
    public fun toRecipeFilter(): NavDirections = ActionOnlyNavDirections(R.id.toRecipeFilter)

    /**
     * source is nullable with no default and is passed on unchanged, null included.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    public fun toShoppingList(isFullscreen: Boolean = true): NavDirections =
        ToShoppingList(isFullscreen)

    /**
     * With no arguments, this opens statistics for StatisticsTimeInterval.WEEK in fullscreen.
     */
    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
        NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    public fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""):
        NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * isFullscreen defaults to false here, unlike the true default used by most other factories,
     * and videoUrl is required.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1, unlike the 0 default used by toRecipeDetail and toProgramDetail.
     */
    public fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Same argument shape and defaults as toProgramListFragment, forwarded in the same order.
     */
    public fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    public fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
