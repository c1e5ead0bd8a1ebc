/*
 * Exposes the destinations reachable from the workout detail screen as NavDirections factories.
 * Each one forwards its arguments unchanged to the function of the same name on
 * NavigationGraphDirections. The class keeps no state and cannot be instantiated, so callers use
 * only the companion functions and pass the returned directions on to navigation. Default argument
 * values are declared again here, so a caller that omits an argument gets this file's default.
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

/**
 * The private constructor leaves the companion object as the only way in, and no call depends on
 * an earlier one.
 */
class WorkoutDetailActivityDirections private constructor() {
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
     * The defaulted isFullscreen comes before the required fitnessCheckReport, so a caller that
     * wants the default must name the report, e.g. toFitnessCheckResult(fitnessCheckReport =
     * report) gives isFullscreen true and the FITNESS_CHECK view.
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView =
          FitnessCheckResultView.FITNESS_CHECK
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckReport, fitnessCheckResultView)

    /**
     * Both dashboard factories default tabIndex to 0, and the value is passed through without any
     * range check here.
     */
    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    /**
     * planId has no default, so callers must write null themselves; a null value is forwarded as
     * it is.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    public fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    /**
     * A call with no argument forwards programId 0L; toWorkoutDetail uses the same 0L default for
     * its id.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections
        = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * A call with no arguments forwards recipeId 0L and the origin string "NONE".
     */
    public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"):
        NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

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
     * Every other factory with an isFullscreen flag defaults it to true, but this one defaults to
     * false, so toVideo(url) asks for a non-fullscreen destination.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * sorting is required but comes after the defaulted isFullscreen, so toWorkoutList(sorting =
     * s) gives isFullscreen true and filter null.
     */
    public fun toWorkoutList(isFullscreen: Boolean = true, sorting: Sorting, filter: ListFilter? =
        null): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
