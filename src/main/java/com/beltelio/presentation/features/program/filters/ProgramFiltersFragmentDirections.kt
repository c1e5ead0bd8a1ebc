/*
 * Exposes the navigation destinations reachable from the program filters screen, each built by
 * passing its arguments unchanged to the matching function in NavigationGraphDirections. Nothing
 * here holds state: the private constructor leaves the companion functions as the only entry
 * point, and each call returns a NavDirections value for a NavController to navigate with.
 * Defaults are declared again here, so changing a default on one side does not change the other.
 */
package com.beltelio.presentation.features.program.filters

import androidx.navigation.NavDirections

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter

import de.beltelio.app.beltelio.NavigationGraphDirections

import java.util.UUID

/**
 * The class is never instantiated; callers use the companion functions directly, as in
 * ProgramFiltersFragmentDirections.toGoPremium().
 */
public class ProgramFiltersFragmentDirections private constructor() {
  public companion object {
    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * The required fitnessCheckReport comes after the defaulted isFullscreen, so a caller that
     * skips isFullscreen must pass the report by name, for example
     * toFitnessCheckResult(fitnessCheckReport = report).
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckReport, fitnessCheckResultView)

    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    public fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    /**
     * An id of 0L is used whenever a caller passes none; programId, recipeId and workoutId all
     * share this default.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections
        = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * navigationOrigin falls back to the literal "NONE" when the caller gives no origin.
     */
    public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections
        = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * Unlike the other screens here, video defaults to not fullscreen, so toVideo(url) passes
     * isFullscreen = false.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * sorting is required but comes after the defaulted isFullscreen, so calls that keep
     * fullscreen at true must name it, as in toWorkoutList(sorting = s); filter stays null unless
     * given.
     */
    public fun toWorkoutList(
      isFullscreen: Boolean = true,
      sorting: Sorting,
      filter: ListFilter? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
