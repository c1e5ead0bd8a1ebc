/*
 * Builds the NavDirections available from the workout list screen, with one factory per
 * destination. Each factory passes its arguments unchanged to the NavigationGraphDirections method
 * of the same name. The private constructor leaves the companion functions as the only entry
 * point. Default values are resolved here and passed explicitly. As a result, the defaults in
 * NavigationGraphDirections never apply to calls made through this class, so changing a default in
 * one place does not change it in the other.
 */
package com.beltelio.presentation.features.lists.workout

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

class WorkoutNavGraphFragmentDirections private constructor() {
  companion object {
    /**
     * With no argument, settingsItem is passed as null rather than omitted.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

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
     * Omitting the view selects FitnessCheckResultView.FITNESS_CHECK. isFullscreen comes first, so
     * naming the view while keeping the default flag needs a named argument.
     */
    fun toFitnessCheckResult(isFullscreen: Boolean = true,
        fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK):
        NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)

    /**
     * fitnessTab may be null and defaults to null. The target then gets no tab from this call.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * Defaults to tab index 0, and the value is passed through unchecked.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so every caller must pass a value, even if that value
     * is null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * The default program id is 0L, which is forwarded as is.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * This takes the same four parameters, with the same order and defaults, as
     * WorkoutNavGraphFragmentArgs: sorting is required, isFullscreen is true, query is "" and
     * filters is null.
     */
    fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String = "",
        filters: String? = null): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source is nullable with no default, so callers must pass it explicitly.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * Both flags default independently: fullscreen on, completed tab off.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * An omitted position forwards "".
     */
    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * This is the only factory here whose isFullscreen defaults to false. Every other isFullscreen
     * parameter defaults to true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1 when omitted, so a call that passes only workoutId forwards -1 for
     * userWorkoutId.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * The parameters match the WorkoutNavGraphFragmentArgs constructor in order and defaults. A
     * change to one should be matched in the other.
     */
    fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "",
        filters: String? = null): NavDirections =
        NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    /**
     * Both arguments are optional: fullscreen on and an empty query.
     */
    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
