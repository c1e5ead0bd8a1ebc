/*
 * Exposes the timeline screen's navigation targets as functions on a companion object. Each
 * function passes its arguments unchanged and in the same order to the same-named
 * NavigationGraphDirections function and returns that NavDirections. The default values declared
 * here are filled in before the call is made. Changing a default here therefore changes what every
 * caller that leaves out that argument sends.
 */
package com.beltelio.presentation.features.timeline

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
 * The private constructor stops instances from being made, so callers reach these functions only
 * as TimelineFragmentDirections.toX(...).
 */
class TimelineFragmentDirections private constructor() {
  companion object {
    /**
     * With no argument, null is forwarded as the settings item.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

    fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

    /**
     * challengeDetailId has no default, so every caller must supply it; only the fullscreen flag
     * can be left out.
     */
    fun toChallengeDetail(
      challengeDetailId: String,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toConversionCompleted(
      plan: Plan,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * isFullscreen comes first here, so a caller that wants to pass only the result view must name
     * that argument; with no arguments the call sends true and FITNESS_CHECK.
     */
    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex is forwarded as given, with no range check here; leaving it out sends 0.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * planId is nullable but has no default, so callers must write null explicitly when there is
     * no plan.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * Leaving out programId sends 0L.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Only sorting is required; a call such as toProgramListFragment(sorting) sends true, an empty
     * query and null filters.
     */
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

    fun toProgramSearch(
      isFullscreen: Boolean = true,
      query: String = "",
    ): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    fun toPromotion(
      promotion: PromotionPresentation,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(
      recipeId: Long = 0L,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * source may be null but has no default, so it must always be passed.
     */
    fun toReminder(
      source: String?,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)

    /**
     * Leaving out the interval sends StatisticsTimeInterval.WEEK.
     */
    fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    /**
     * With no arguments the call sends true for fullscreen and false for toCompletedTab.
     */
    fun toTimeline(
      isFullscreen: Boolean = true,
      toCompletedTab: Boolean = false,
    ): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

    /**
     * Leaving out position sends an empty string, not null.
     */
    fun toTrainingSettings(
      isFullscreen: Boolean = true,
      position: String = "",
    ): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    fun toUserBenchmarksChart(
      userBenchmark: UserBenchmark,
      isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * This is the only isFullscreen default in this class that is false, so toVideo(url) asks for
     * a non-fullscreen destination, unlike every other function here.
     */
    fun toVideo(
      videoUrl: String,
      isFullscreen: Boolean = false,
    ): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Both ids default to -1L, so toWorkoutDetail() sends -1L for the workout and for the user
     * workout.
     */
    fun toWorkoutDetail(
      workoutId: Long = -1L,
      userWorkoutId: Long = -1L,
    ): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * Takes the same parameters, defaults and order as toProgramListFragment, so a call that works
     * for one also works for the other.
     */
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toWorkoutSearch(
      isFullscreen: Boolean = true,
      query: String = "",
    ): NavDirections = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
}
