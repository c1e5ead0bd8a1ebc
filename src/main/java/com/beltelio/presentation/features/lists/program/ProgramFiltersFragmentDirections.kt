/*
 * Gives the program filters screen its navigation actions as NavDirections, each passing its
 * arguments unchanged to the matching global action in NavigationGraphDirections. Callers hand the
 * returned object to a NavController, and nothing here holds state.
 */
package com.beltelio.presentation.features.lists.program

import androidx.navigation.NavDirections
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.lists.ListSortType
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * The private constructor blocks instances, so every entry point is on the companion object.
 */
class ProgramFiltersFragmentDirections private constructor() {
  companion object {
    /**
     * A default applies when a caller leaves out an argument, so toFavoriteList() passes
     * isFullscreen = true.
     */
    fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    fun toFitnessCheck(): NavDirections = NavigationGraphDirections.toFitnessCheck()

    fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toOpenTrainingNavigationFragment(planId: UUID): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    /**
     * Calling this without an id passes programId 0, and the destination decides how to treat it.
     */
    fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toProgramListFragment(): NavDirections = NavigationGraphDirections.toProgramListFragment()

    /**
     * navigationOrigin defaults to the string "NONE" and is passed on as it is, together with
     * recipeId.
     */
    fun toRecipeDetail(recipeId: Long = 0, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    /**
     * Both arguments are optional, so toStatistics() passes WEEK and true.
     */
    fun toStatistics(
     timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
     isFullscreen: Boolean = true
): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    fun toUserChallenges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserChallenges(isFullscreen)

    fun toWorkoutDetail(workoutId: Long = 0): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * Each id defaults to -1 on its own, so a caller can give just one of them.
     */
    fun toWorkoutDetail2(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)

    /**
     * filter can be null and defaults to null, and sortType defaults to POPULAR; all three are
     * passed to the workout list action.
     */
    fun toWorkoutList(
     isFullscreen: Boolean = true,
     sortType: ListSortType = ListSortType.POPULAR,
     filter: ListFilter? = null
): NavDirections =
        NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
  }
}
