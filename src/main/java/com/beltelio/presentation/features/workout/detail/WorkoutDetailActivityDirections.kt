/*
 * Supplies the navigation actions reachable from the workout detail screen, each of which forwards
 * its arguments in the same order to NavigationGraphDirections and returns that NavDirections
 * unchanged. The private constructor means callers use only the companion functions. The only
 * logic here is the Kotlin default values, which let callers leave out arguments such as the
 * fullscreen flag, query or filters.
 */
package com.beltelio.presentation.features.workout.detail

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

class WorkoutDetailActivityDirections private constructor() {
  companion object {
    /**
     * With no arguments this yields a fullscreen search with an empty query string.
     */
    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    /**
     * The videoUrl argument has no default and must be given. isFullscreen defaults to false here,
     * while most actions in this class default it to true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * The source argument is nullable but has no default, so callers must pass it explicitly, even
     * when it is null.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * planId is a nullable UUID with no default, so null is forwarded as given.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * Leaving programId out forwards 0L.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Sorting is required. For example, toProgramListFragment(sorting) forwards (sorting, true,
     * "", null).
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    /**
     * Leaving fitnessTab out forwards null rather than choosing a tab here.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    /**
     * With no arguments the statistics target receives StatisticsTimeInterval.WEEK and fullscreen
     * true.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    /**
     * toCompletedTab defaults to false, so only callers that pass true ask for the completed tab.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    /**
     * A PromotionPresentation must be given, and it is forwarded unchanged.
     */
    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections
        = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * Leaving workoutId out forwards -1L, whereas WorkoutDetailActivityArgs uses 0L when its
     * workoutId key is absent.
     */
    fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * These parameters and defaults are the same as toProgramListFragment's, but they target the
     * workout list graph.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen,
        query, filters)

    /**
     * recipeId defaults to 0L when omitted.
     */
    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    /**
     * A Plan must be given, and it is forwarded unchanged.
     */
    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)
  }
}
