/*
 * Lists the navigation actions that can be started from the workout search screen, each as a
 * NavDirections factory. Every method forwards its arguments unchanged to the method of the same
 * name on NavigationGraphDirections, so all of these targets come from that shared directions
 * object. Every argument is passed explicitly, so the defaults declared here, not those of
 * NavigationGraphDirections, decide what a destination receives when a caller omits an argument.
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
 * The private constructor prevents instances; callers use only the companion methods.
 */
class WorkoutSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Omitting settingsItem passes null through to the account destination.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toDownload(): NavDirections =
        NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * A call with no arguments yields isFullscreen true and FITNESS_CHECK as the result view.
     */
    fun toFitnessCheckResult(isFullscreen: Boolean = true,
        fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)

    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections =
        NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex defaults to 0 when not given.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so callers must pass it explicitly, even when it is
     * null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * programId defaults to 0 when omitted.
     */
    fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required; a bare call sends isFullscreen true, an empty query and null
     * filters.
     */
    fun toProgramListFragment(
        sorting: Sorting,
        isFullscreen: Boolean = true,
        query: String = "",
        filters: String? = null
    ): NavDirections =
        NavigationGraphDirections.toProgramListFragment(
        sorting,
        isFullscreen,
        query,
        filters)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress(): NavDirections =
        NavigationGraphDirections.toProgress()

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source may be null but has no default, unlike isFullscreen.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * Omitting both arguments sends WEEK and true.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * toCompletedTab is false unless requested.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * position defaults to an empty string, not null.
     */
    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * Unlike the other actions here, isFullscreen defaults to false for video.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1, so passing only workoutId still sends userWorkoutId as -1.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Has the same argument shape and defaults as toProgramListFragment, but targets the workout
     * list.
     */
    fun toWorkoutListNavGraph(
        sorting: Sorting,
        isFullscreen: Boolean = true,
        query: String = "",
        filters: String? = null
    ): NavDirections =
        NavigationGraphDirections.toWorkoutListNavGraph(
        sorting,
        isFullscreen,
        query,
        filters)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    /**
     * Its defaults, true and "", equal those that WorkoutSearchFragmentArgs falls back to when a
     * key is absent.
     */
    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
