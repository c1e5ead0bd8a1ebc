/*
 * Builds navigation requests for the recipe detail screen, each one a NavDirections value that a
 * NavController can follow. The nested data class covers the one action local to this screen,
 * pairing a fixed action id with a Bundle of its two arguments. Every other companion function
 * forwards its arguments unchanged to the matching NavigationGraphDirections function, so callers
 * in this screen reach graph-wide destinations through one entry point. Parameter defaults here
 * repeat those of the forwarded calls, and changing one only affects callers that omit the
 * argument.
 */
package com.beltelio.presentation.features.recipe

import android.os.Bundle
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
import de.beltelio.app.beltelio.R
import java.util.UUID

/**
 * The private constructor means no instance can be made; callers use only the companion functions
 * and the nested class.
 */
public class RecipeDetailFragmentDirections private constructor() {
  /**
   * Being a data class, two requests with the same recipeId and isFullscreen compare equal and
   * share a hash code.
   */
  public data class ActionFragmentRecipeDetailSelf2(
    public val recipeId: Long = 0L,
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The id is fixed per class, so every instance points to the same action whatever its
     * arguments.
     */
    public override val actionId: Int = R.id.action_fragmentRecipeDetail_self2

    /**
     * A new Bundle is built on each read, so changing the returned Bundle does not affect later
     * reads or the stored fields.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the destination reads back. For example, recipeId
        // 42 with isFullscreen false gives a Bundle holding "recipeId" = 42L and "isFullscreen" =
        // false.
        result.putLong("recipeId", this.recipeId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  public companion object {
    /**
     * The defaults match the data class, so calling with no arguments yields recipeId 0L and
     * isFullscreen true.
     */
    public fun actionFragmentRecipeDetailSelf2(recipeId: Long = 0L, isFullscreen: Boolean = true):
        NavDirections = ActionFragmentRecipeDetailSelf2(recipeId, isFullscreen)

    /**
     * Passing null, the default, forwards null rather than a SettingsItem.
     */
    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    public fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * The default result view is FITNESS_CHECK, so only callers that want another view need to
     * pass one.
     */
    public fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView
        = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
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
     * planId may be null, but unlike most parameters here it has no default, so every caller must
     * pass a value, even if that value is null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * The query defaults to an empty string and the filters to null; sorting has no default and
     * must always be given.
     */
    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String =
        "", filters: String? = null): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    public fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    public fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    public fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * The source may be null and has no default, so callers must state it explicitly.
     */
    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    public fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true
    ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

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
     * This is the only function here whose isFullscreen defaults to false; omitting it requests a
     * non-fullscreen video.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1L rather than the 0L used by toRecipeDetail and toProgramDetail, so a
     * caller that passes neither forwards -1L for both.
     */
    public fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * The parameters and defaults match toProgramListFragment: sorting is required, the query is
     * empty and the filters are null unless given.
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

    /**
     * With no arguments this forwards isFullscreen true and an empty query.
     */
    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
