/*
 * Lists every navigation action available from the conversion-completed screen. Each function
 * passes its arguments unchanged to the function of the same name on NavigationGraphDirections, so
 * the destinations and the way arguments are packed are decided there. The default values written
 * here apply when a Kotlin caller leaves an argument out, and the resulting value is what gets
 * forwarded. The class exists only as a namespace for its companion functions.
 */
package com.beltelio.presentation.features.popup.conversion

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
 * The private constructor means the class is never instantiated, and callers reach these functions
 * through the companion.
 */
class ConversionCompletedFragmentDirections private constructor() {
  companion object {
    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    /**
     * A null settingsItem is the default and is forwarded as it is.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

    fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true
    ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

    /**
     * The recipe id defaults to 0L when left out.
     */
    fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * This is the only function here whose isFullscreen defaults to false. Every other function
     * with that parameter defaults to true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * The query defaults to "" and the filters to null, and both are forwarded without any change
     * along with the required sorting.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
        filters)

    /**
     * Both ids default to -1L, unlike the 0L defaults of toRecipeDetail and toProgramDetail. An id
     * that is left out is forwarded as -1L.
     */
    fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    /**
     * planId has no default and may be null. Callers must pass it explicitly, and a null value is
     * forwarded as it is.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * The tab is optional and defaults to null.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * source is nullable but has no default, so every call has to supply it, even when the value
     * is null.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * This takes the same parameters and defaults as toWorkoutListNavGraph.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    /**
     * The tab index defaults to 0 when it is not given.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * This takes the same plan and isFullscreen pair, with the same default of true, that
     * ConversionCompletedFragmentArgs holds.
     */
    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    /**
     * The challenge id is a required String, unlike the Long ids used by the other detail
     * destinations.
     */
    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    /**
     * When the view is left out it defaults to FITNESS_CHECK, and isFullscreen defaults to true.
     */
    fun toFitnessCheckResult(isFullscreen: Boolean = true,
        fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK):
        NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)
  }
}
