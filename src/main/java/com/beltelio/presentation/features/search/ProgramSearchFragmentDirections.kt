/*
 * Supplies the navigation destinations reachable from the program search screen by forwarding each
 * call to NavigationGraphDirections. Each function builds a NavDirections value, filling in local
 * defaults for any argument the caller omits and passing every argument on unchanged and in the
 * same order. No state is held, so calls may be made in any order and repeated freely; the result
 * is meant to be handed to a navigation controller.
 */
package com.beltelio.presentation.features.search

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
 * The private constructor blocks instantiation, so every destination is reached through the
 * companion, as in ProgramSearchFragmentDirections.toBadges().
 */
class ProgramSearchFragmentDirections private constructor() {
  companion object {
    /**
     * settingsItem defaults to null, so a bare toAccount() forwards null to the graph-level
     * factory.
     */
    fun toAccount(
      settingsItem: SettingsItem? = null
    ): NavDirections = NavigationGraphDirections.toAccount(
      settingsItem
    )

    fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(
      isFullscreen
    )

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean =
        true): NavDirections = NavigationGraphDirections.toChallengeDetail(
      challengeDetailId,
      isFullscreen
    )

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(
      plan,
      isFullscreen
    )

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(
      isFullscreen
    )

    /**
     * Both parameters have defaults, so toFitnessCheckResult() forwards true and
     * FitnessCheckResultView.FITNESS_CHECK.
     */
    fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(
      isFullscreen,
      fitnessCheckResultView
    )

    /**
     * A null fitnessTab is forwarded as is; no tab is chosen here.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(
      fitnessTab
    )

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(
      isFullscreen
    )

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(
      isFullscreen
    )

    /**
     * tabIndex defaults to 0 and is passed on without any range check.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(
      tabIndex
    )

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(
      isFullscreen
    )

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(
      isFullscreen
    )

    /**
     * planId is nullable but has no default, so callers must pass it explicitly, even when it is
     * null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(
      planId
    )

    /**
     * programId defaults to 0L when the caller gives none.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(
      programId
    )

    /**
     * sorting is the only required argument here; query defaults to an empty string and filters to
     * null, and all four are forwarded in declaration order.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      `query`: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(
      sorting,
      isFullscreen,
      query,
      filters
    )

    /**
     * query is backtick-quoted here and in the list and search functions below; omitting it
     * forwards an empty string.
     */
    fun toProgramSearch(isFullscreen: Boolean = true, `query`: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(
      isFullscreen,
      query
    )

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(
      promotion,
      isFullscreen
    )

    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(
      recipeId,
      isFullscreen
    )

    /**
     * source is nullable but has no default, so a caller passes null explicitly when there is no
     * source.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(
      source,
      isFullscreen
    )

    /**
     * With no arguments this forwards StatisticsTimeInterval.WEEK and true.
     */
    fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true
    ): NavDirections = NavigationGraphDirections.toStatistics(
      timeInterval,
      isFullscreen
    )

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(
      isFullscreen
    )

    /**
     * toCompletedTab defaults to false, so toTimeline() forwards (true, false).
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(
      isFullscreen,
      toCompletedTab
    )

    /**
     * position defaults to an empty string.
     */
    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(
      isFullscreen,
      position
    )

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(
      isFullscreen
    )

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(
      userBenchmark, isFullscreen
    )

    /**
     * This is the only function here whose isFullscreen defaults to false, so toVideo(url)
     * forwards (url, false).
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(
      videoUrl,
      isFullscreen
    )

    /**
     * Both ids default to -1L; toWorkoutDetail(workoutId = 5) forwards (5, -1).
     */
    fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(
      workoutId,
      userWorkoutId
    )

    /**
     * Takes the same parameters and defaults as toProgramListFragment but targets the workout list
     * graph.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      `query`: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(
      sorting,
      isFullscreen,
      query,
      filters
    )

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(
      isFullscreen
    )

    fun toWorkoutSearch(isFullscreen: Boolean = true, `query`: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(
      isFullscreen,
      query
    )
  }
}
