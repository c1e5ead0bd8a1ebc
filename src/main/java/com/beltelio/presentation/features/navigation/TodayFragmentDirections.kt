/*
 * Gathers the navigation actions reachable from the today screen as factory functions, each
 * returning a NavDirections for a NavController to follow. Most of them pass their arguments
 * unchanged to NavigationGraphDirections. The home screen and onboarding actions carry only an
 * action id and no arguments. The program-completed action is built here by the nested
 * ToProgramCompleted type, which packs its two values into a Bundle. The fullscreen flags default
 * to true everywhere except the video action, where the default is false.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.UUID

/**
 * The private constructor means callers use the companion functions and never create an instance.
 */
class TodayFragmentDirections private constructor() {
  companion object {
    public fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    public fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
        FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    public fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    /**
     * Only an action id is sent, so the home screen destination gets an empty argument Bundle.
     */
    public fun toHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.toHomeScreen)

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    public fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    /**
     * Like toHomeScreen, this sends just the onboarding action id and no arguments.
     */
    public fun toOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.toOnboarding)

    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * Unlike its neighbours, this does not delegate to NavigationGraphDirections. It builds the
     * local ToProgramCompleted, whose action id is R.id.toProgramCompleted.
     */
    public fun toProgramCompleted(programId: Long, isFullscreen: Boolean = true): NavDirections =
        ToProgramCompleted(programId, isFullscreen)

    /**
     * A call without an id forwards 0L as the program id.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    /**
     * The query defaults to an empty string and the filters to null. All four values are forwarded
     * in the same order.
     */
    public fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
        filters)

    public fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    public fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

    public fun toRecipeDetail(recipeId: Long = 0L): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId)

    public fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)

    public fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

    /**
     * This is the only action here whose fullscreen flag defaults to false. For example,
     * toVideo(url) forwards (url, false).
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Each id defaults to -1 on its own. For example, toWorkoutDetail(workoutId = 5) forwards (5,
     * -1).
     */
    public fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    /**
     * The parameters and defaults match toProgramListFragment, but this targets the workout list
     * graph action.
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

    public fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }

  /**
   * These are the directions for the program-completed action. Because it is a data class, two
   * instances with equal programId and isFullscreen compare equal.
   */
  public data class ToProgramCompleted(
    public val programId: Long,
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The NavController uses this fixed action id to find the transition in the navigation graph.
     */
    public override val actionId: Int = R.id.toProgramCompleted

    /**
     * The getter runs on every access, so each read allocates a new Bundle holding the same two
     * entries.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the argument names declared for the destination, because
        // navigation arguments are looked up by name.
        result.putLong("programId", this.programId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }
}
