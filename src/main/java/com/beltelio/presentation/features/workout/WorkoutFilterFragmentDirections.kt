/*
 * Supplies navigation targets for the workout filter screen: each function in the companion object
 * forwards its arguments unchanged to the same-named function of NavigationGraphDirections and
 * returns the NavDirections built there. The class holds no state, and its private constructor
 * leaves the companion as the only way in. Defaults declared here are passed on explicitly, so
 * they apply whenever a caller goes through this class, whatever NavigationGraphDirections
 * declares.
 */
package com.beltelio.presentation.features.workout

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

public class WorkoutFilterFragmentDirections private constructor() {
  public companion object {
    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * isFullscreen has a default but comes before the required fitnessCheckReport, so a caller
     * keeping the default must name the report, e.g. toFitnessCheckResult(fitnessCheckReport =
     * report).
     */
    public fun toFitnessCheckResult(
        isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckReport, fitnessCheckResultView)

    /**
     * tabIndex defaults to 0 and is passed through with no range check, so any Int reaches the
     * destination as given.
     */
    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toOpenTrainingNavigationFragment(planId: UUID): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    public fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections
        = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * Both arguments have defaults, so toRecipeDetail() with no arguments yields recipeId 0L and
     * navigationOrigin "NONE".
     */
    public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections
        = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    public fun toStatistics(
        timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true,
    ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * Unlike every other destination here that takes isFullscreen, the video defaults it to false.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * As with toFitnessCheckResult, sorting is required after a defaulted isFullscreen, so callers
     * keeping the default pass sorting by name; filter may stay null.
     */
    public fun toWorkoutList(
        isFullscreen: Boolean = true,
        sorting: Sorting,
        filter: ListFilter? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
