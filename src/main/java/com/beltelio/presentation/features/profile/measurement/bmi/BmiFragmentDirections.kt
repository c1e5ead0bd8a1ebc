/*
 * Gives the BMI screen typed navigation actions to shared app destinations. Every function in the
 * companion object forwards its arguments unchanged to the NavigationGraphDirections function of
 * the same name and returns the NavDirections it builds. The only logic here is the choice of
 * default values, and the class holds no state.
 */
package com.beltelio.presentation.features.profile.measurement.bmi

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
 * The private constructor prevents instances, so the functions are reached through the class name
 * via the companion object.
 */
public class BmiFragmentDirections private constructor() {
  public companion object {
    public fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * isFullscreen has a default but comes before the required report, so a caller that wants the
     * default must pass fitnessCheckReport by name.
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport,
        fitnessCheckResultView)

    /**
     * With no arguments this opens statistics for the WEEK interval in fullscreen.
     */
    public fun toStatistics(timeInterval: StatisticsTimeInterval =
        StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    /**
     * Both arguments may be omitted, giving recipeId 0L and navigationOrigin "NONE"; no check on
     * the id is made here.
     */
    public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    /**
     * As with toFitnessCheckResult, the required sorting comes after a defaulted parameter, so
     * skipping isFullscreen needs named arguments; filter defaults to null.
     */
    public fun toWorkoutList(
      isFullscreen: Boolean = true,
      sorting: Sorting,
      filter: ListFilter? = null,
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)

    public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toProfileDashboard(): NavDirections =
        NavigationGraphDirections.toProfileDashboard()

    /**
     * challengeDetailId is a required String, unlike the Long ids with 0L defaults used by the
     * detail functions below.
     */
    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    /**
     * planId has no default and may be null; it is forwarded as is.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * tabIndex defaults to 0 and is not range-checked here.
     */
    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    public fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    /**
     * Unlike most functions here, isFullscreen defaults to false for video.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()
  }
}
