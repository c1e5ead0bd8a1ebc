/*
 * Offers the navigation destinations reachable from the measurement help screen, each as a factory
 * that returns NavDirections. Every method forwards its arguments unchanged to the function of the
 * same name on NavigationGraphDirections, so the actions and their argument packing live there.
 * Apart from default parameter values, this class adds no logic. The private constructor leaves
 * the companion object as the only way to reach these factories.
 */
package com.beltelio.presentation.features.profile.measurement.help

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class MeasurementHelpFragmentDirections private constructor() {
  companion object {
    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * isFullscreen has a default but comes before the required fitnessCheckReport, so a caller
     * relying on that default must name the argument, as in
     * toFitnessCheckResult(fitnessCheckReport = report).
     */
    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckReport, fitnessCheckResultView)

    /**
     * tabIndex defaults to 0 and is passed through with no range check here.
     */
    fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    /**
     * planId has no default and is nullable, so a caller must pass it explicitly, even when the
     * value is null, which is forwarded as is.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    /**
     * A call without arguments forwards a program id of 0L.
     */
    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * Without arguments, recipeId 0L and the string "NONE" are forwarded as the origin.
     */
    fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    /**
     * With no arguments, the statistics screen is requested with StatisticsTimeInterval.WEEK and
     * fullscreen set to true.
     */
    fun toStatistics(
      timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
      isFullscreen: Boolean = true
    ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * toVideo is the only method here whose isFullscreen defaults to false; every other method
     * that takes isFullscreen defaults to true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * sorting is the only required parameter, so toWorkoutList(sorting = s) forwards isFullscreen
     * as true and filter as null.
     */
    fun toWorkoutList(
      isFullscreen: Boolean = true,
      sorting: Sorting,
      filter: ListFilter? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
