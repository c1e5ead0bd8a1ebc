/*
 * Offers typed navigation actions for the legacy program filter screen. Callers use the companion
 * functions, and each one forwards its arguments unchanged to the matching global action on
 * NavigationGraphDirections. Each returns the resulting NavDirections, which a NavController can
 * then navigate with. Default argument values are repeated here so callers can omit them.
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
 * The private constructor leaves the companion object as the only entry point.
 */
public class LegacyProgramFilterFragmentDirections private constructor() {
  public companion object {
    /**
     * isFullscreen defaults to true, so toFavoriteList() and toFavoriteList(true) produce the same
     * directions.
     */
    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toFitnessCheck(): NavDirections = NavigationGraphDirections.toFitnessCheck()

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

    /**
     * With no argument, programId 0L is forwarded as-is; no validation happens before forwarding.
     */
    public fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(): NavDirections = NavigationGraphDirections.toProgramListFragment()

    /**
     * navigationOrigin is a plain string defaulting to "NONE", and any value a caller passes is
     * forwarded unchecked.
     */
    public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    /**
     * Both parameters have defaults, so toStatistics() sends WEEK with fullscreen true.
     */
    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserChallenges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserChallenges(isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * Unlike toWorkoutDetail, both ids default to -1L, so a call with no arguments forwards
     * workoutId -1 and userWorkoutId -1.
     */
    public fun toWorkoutDetail2(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)

    /**
     * filter is nullable and defaults to null, so the default call sends POPULAR sorting,
     * fullscreen true and no filter.
     */
    public fun toWorkoutList(isFullscreen: Boolean = true, sortType: ListSortType = ListSortType.POPULAR,
        filter: ListFilter? = null): NavDirections =
        NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
  }
}
