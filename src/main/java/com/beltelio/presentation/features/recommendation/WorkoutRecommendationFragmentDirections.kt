/*
 * Gives the workout recommendation screen a fixed set of navigation actions, each building a
 * NavDirections for a destination of the global navigation graph. Every function forwards its
 * arguments unchanged to the matching NavigationGraphDirections function, so the defaults declared
 * here are what callers get when they leave an argument out. The class holds no state and cannot
 * be instantiated, so callers use the companion functions and pass the result to a NavController.
 */
package com.beltelio.presentation.features.recommendation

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
 * The private constructor leaves the companion object as the only way to reach these actions.
 */
class WorkoutRecommendationFragmentDirections private constructor() {
  companion object {
    /**
     * settingsItem defaults to null, so the account destination can be opened without preselecting
     * an entry.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

    fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * Both parameters have defaults, so a call with no arguments opens the result in fullscreen
     * with FitnessCheckResultView.FITNESS_CHECK.
     */
    fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex defaults to 0 and is forwarded without any range check here.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so every caller must pass it explicitly, even when it
     * is null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * programId defaults to 0L and is forwarded exactly as given.
     */
    fun toProgramDetail(programId: Long = 0L):
        NavDirections = NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required: query defaults to an empty string and filters to null.
     * toWorkoutListNavGraph below takes the same four parameters in the same order.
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

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source is nullable without a default, so callers must always state it, even as null.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * With no arguments this opens statistics for StatisticsTimeInterval.WEEK in fullscreen.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * toCompletedTab defaults to false and is forwarded together with isFullscreen.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * Unlike most actions here, isFullscreen defaults to false, so a video opens non-fullscreen
     * unless the caller asks otherwise.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1 and are forwarded unchanged, so a caller that sets only workoutId
     * still passes -1 for userWorkoutId.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    /**
     * Points back at the recommendation destination itself and is built the same way as the other
     * actions.
     */
    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
