/*
 * Builds NavDirections for the navigation actions reachable from the download screen. Each
 * function passes its arguments unchanged, and in the same order, to the matching
 * NavigationGraphDirections function. The Kotlin default values here are the only thing added, and
 * they let callers leave arguments out. Callers reach the functions statically through the
 * companion object.
 */
package com.beltelio.presentation.features.download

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
 * The private constructor stops the class from being instantiated, so the companion object is the
 * only way in.
 */
class DownloadActivityDirections private constructor() {
  companion object {

    /**
     * isFullscreen defaults to true here and in every other function that takes it except toVideo,
     * where it defaults to false.
     */
    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNewsfeed(
            isFullscreen)

    /**
     * When no tab is given, null is passed on unchanged.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(
            fitnessTab)

    /**
     * Tab 0 is sent when no index is given; the index is not range-checked here, so any Int
     * reaches the destination as given.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(
            tabIndex)

    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(
            settingsItem)

    /**
     * Both IDs default to -1, so a caller can give just one: toWorkoutDetail(userWorkoutId = 42)
     * sends workoutId -1 and userWorkoutId 42.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(
            workoutId, userWorkoutId)

    /**
     * Unlike the workout IDs above, the program ID defaults to 0 rather than -1.
     */
    fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(
            programId)

    fun toRecipeDetail(recipeId: Long = 0L,
                       isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(
            recipeId, isFullscreen)

    fun toGoPremium(): NavDirections =
        NavigationGraphDirections.toGoPremium()

    /**
     * plan has no default, so every caller must supply one.
     */
    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(
            plan, isFullscreen)

    /**
     * When no query is given, an empty string is sent rather than null.
     */
    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(
            isFullscreen, query)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(
            isFullscreen, query)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(
            isFullscreen)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(
            isFullscreen)

    fun toDownload(): NavDirections =
        NavigationGraphDirections.toDownload()

    fun toProgress(): NavDirections =
        NavigationGraphDirections.toProgress()

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(
            isFullscreen, position)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(
            isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(
            isFullscreen)

    /**
     * Called with no arguments, this sends the WEEK interval with isFullscreen true.
     */
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
                     isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(
            timeInterval, isFullscreen)

    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(
            isFullscreen, fitnessCheckResultView)

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(
            isFullscreen)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(
            isFullscreen)

    fun toUserBenchmarksChart(
      userBenchmark: UserBenchmark,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(
        userBenchmark, isFullscreen)

    /**
     * source may be null but has no default, so callers must pass it explicitly, even when it is
     * null.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(
            source, isFullscreen)

    /**
     * videoUrl is passed on without any check.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(
            videoUrl, isFullscreen)

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(
            promotion, isFullscreen)

    /**
     * sorting is required, query defaults to an empty string and filters to null;
     * toProgramListFragment takes the same arguments in the same order.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections =
        NavigationGraphDirections.toWorkoutListNavGraph(
            sorting, isFullscreen, query, filters)

    fun toChallengeDetail(
      challengeDetailId: String,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toChallengeDetail(
        challengeDetailId, isFullscreen)

    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections =
        NavigationGraphDirections.toProgramListFragment(
            sorting, isFullscreen, query, filters)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(
            isFullscreen)

    /**
     * Called with no arguments, this sends isFullscreen true and toCompletedTab false.
     */
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false,): NavDirections =
        NavigationGraphDirections.toTimeline(
            isFullscreen, toCompletedTab)

    /**
     * planId has no default and may be null, so callers must state it.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(
            planId)

    fun toTargetEditFragment(isFullscreen: Boolean = true,): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(
            isFullscreen)
  }
}
