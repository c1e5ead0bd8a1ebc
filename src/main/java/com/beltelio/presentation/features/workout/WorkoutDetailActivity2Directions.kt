/*
 * Exposes the destinations reachable from the workout detail screen by forwarding each call, with
 * its arguments unchanged, to the function of the same name on NavigationGraphDirections and
 * returning its result. Default argument values are set here, so callers may omit any parameter
 * that has one. No state is held.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.lists.ListSortType
import com.beltelio.presentation.features.lists.workout.ListFilter

import de.beltelio.app.beltelio.NavigationGraphDirections

import java.util.UUID

/**
 * The private constructor blocks instantiation, so every function is reached through the
 * companion, as in WorkoutDetailActivity2Directions.toGoPremium().
 */
class WorkoutDetailActivity2Directions private constructor() {
    companion object {
        fun toFavoriteList(isFullscreen: Boolean = true) = NavigationGraphDirections.toFavoriteList(isFullscreen)
        fun toFitnessCheck() = NavigationGraphDirections.toFitnessCheck()
        fun toFitnessDashboard(tabIndex: Int = 0) = NavigationGraphDirections.toFitnessDashboard(tabIndex)
        fun toGoPremium() = NavigationGraphDirections.toGoPremium()
        fun toMeasurements(isFullscreen: Boolean = true) = NavigationGraphDirections.toMeasurements(isFullscreen)
        fun toNutritionDashboard(tabIndex: Int = 0) = NavigationGraphDirections.toNutritionDashboard(tabIndex)
        /**
         * planId has no default, so it is the only argument a caller must always supply.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID) = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
        fun toPlanMigrationFragment() = NavigationGraphDirections.toPlanMigrationFragment()
        fun toProfileDashboard() = NavigationGraphDirections.toProfileDashboard()
        fun toProgramDetail(programId: Long = 0L) = NavigationGraphDirections.toProgramDetail(programId)
        fun toProgramListFragment() = NavigationGraphDirections.toProgramListFragment()
        /**
         * With no arguments this passes recipeId 0 and the literal origin string "NONE".
         */
        fun toRecipeDetail(recipeId: Long = 0, navigationOrigin: String = "NONE") = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)
        fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN) = NavigationGraphDirections.toSettings(settingsItem)
        /**
         * Calling toStatistics() with no arguments passes WEEK and true.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true) = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
        fun toTimeline(isFullscreen: Boolean = true) = NavigationGraphDirections.toTimeline(isFullscreen)
        fun toTrainingSettings(isFullscreen: Boolean = true) = NavigationGraphDirections.toTrainingSettings(isFullscreen)
        fun toUserChallenges(isFullscreen: Boolean = true) = NavigationGraphDirections.toUserChallenges(isFullscreen)
        fun toWorkoutDetail(workoutId: Long = 0L) = NavigationGraphDirections.toWorkoutDetail(workoutId)
        /**
         * Both ids default to -1, unlike toWorkoutDetail, which defaults to 0L, so a call with no
         * arguments passes (-1, -1).
         */
        fun toWorkoutDetail2(workoutId: Long = -1, userWorkoutId: Long = -1) = NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)
        /**
         * The filter is nullable and defaults to null, which is forwarded as is; the sort type
         * defaults to POPULAR.
         */
        fun toWorkoutList(
            isFullscreen: Boolean = true,
            sortType: ListSortType = ListSortType.POPULAR,
            filter: ListFilter? = null
        ) = NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
    }
}
