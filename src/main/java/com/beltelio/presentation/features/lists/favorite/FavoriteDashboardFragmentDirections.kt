/*
 * Gathers the navigation actions reachable from the favorites dashboard under one name, and each
 * one forwards its arguments unchanged to the matching NavigationGraphDirections action. The class
 * cannot be instantiated, so callers use the companion functions directly, for example
 * FavoriteDashboardFragmentDirections.toWorkoutDetail(id). Defaults are supplied here: a caller
 * passing no isFullscreen gets true on every route that takes it, except toVideo.
 */
package com.beltelio.presentation.features.lists.favorite

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class FavoriteDashboardFragmentDirections private constructor() {
  companion object {
    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * isFullscreen comes first and has a default while fitnessCheckReport does not, so a caller
     * who wants the default must pass the report by name.
     */
    fun toFitnessCheckResult(
        isFullscreen: Boolean = true,
        fitnessCheckReport: LegacyFitnessCheckReport,
        fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ) = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)

    /**
     * The same ordering applies here: sorting must be passed by name when isFullscreen is left
     * out, and a null filter is passed through as it is.
     */
    fun toWorkoutList(
        isFullscreen: Boolean = true,
        sorting: Sorting,
        filter: ListFilter? = null
    ) = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)

    /**
     * Unlike the other routes, video opens non-fullscreen unless the caller asks otherwise.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * An omitted id forwards 0L, the same default used by toWorkoutDetail and toRecipeDetail.
     */
    fun toProgramDetail(programId: Long = 0L) =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toNutritionDashboard(tabIndex: Int = 0) =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toSettings(settingsItem: SettingsItem) =
        NavigationGraphDirections.toSettings(settingsItem)

    fun toFitnessDashboard(tabIndex: Int = 0) =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    fun toProfileDashboard() =
        NavigationGraphDirections.toProfileDashboard()

    fun toFitnessCheck(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    fun toMeasurements(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toUserMilestones(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    fun toFavoriteList(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    fun toWorkoutDetail(workoutId: Long = 0L) =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    fun toBadges(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toBadges(isFullscreen)

    fun toTimeline(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toTimeline(isFullscreen)

    /**
     * There is no default here, so a plan id must always be given, and that id may be null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?) =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    /**
     * The origin defaults to the literal "NONE" when the caller does not name one.
     */
    fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE") =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    fun toPlanMigrationFragment() =
        NavigationGraphDirections.toPlanMigrationFragment()

    fun toGoPremium() =
        NavigationGraphDirections.toGoPremium()

    /**
     * Called without arguments, this opens the weekly interval in fullscreen.
     */
    fun toStatistics(
        timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true
    ) = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
  }
}
