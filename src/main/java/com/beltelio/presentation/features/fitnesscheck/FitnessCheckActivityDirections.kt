/*
 * Offers navigation actions for this activity, each delegating to the same-named function in
 * NavigationGraphDirections with the same arguments. It holds no state and adds no logic, so
 * destinations and argument handling come from the navigation graph.
 */
package com.beltelio.presentation.features.fitnesscheck

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.lists.ListSortType
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * The private constructor means the class cannot be instantiated, so it is used only through its
 * companion functions.
 */
class FitnessCheckActivityDirections private constructor() {
    companion object {
        fun toFavoriteList(isFullscreen: Boolean = true) = NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toFitnessCheck() = NavigationGraphDirections.toFitnessCheck()

        /**
         * Default tabIndex 0 opens the first tab; toNutritionDashboard uses the same default.
         */
        fun toFitnessDashboard(tabIndex: Int = 0) = NavigationGraphDirections.toFitnessDashboard(tabIndex)

        fun toGoPremium() = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true) = NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0) = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toOpenTrainingNavigationFragment(planId: UUID?) = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toPlanMigrationFragment() = NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard() = NavigationGraphDirections.toProfileDashboard()

        fun toProgramDetail(programId: Long = 0L) = NavigationGraphDirections.toProgramDetail(programId)

        fun toProgramListFragment() = NavigationGraphDirections.toProgramListFragment()

        /**
         * navigationOrigin defaults to the string "NONE", which is passed through unchanged.
         */
        fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE") = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN) = NavigationGraphDirections.toSettings(settingsItem)

        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true) = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true) = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true) = NavigationGraphDirections.toTrainingSettings(isFullscreen)

        fun toUserChallenges(isFullscreen: Boolean = true) = NavigationGraphDirections.toUserChallenges(isFullscreen)

        fun toWorkoutDetail(workoutId: Long = 0L) = NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * Both ids default to -1, unlike toWorkoutDetail, whose workoutId defaults to 0.
         */
        fun toWorkoutDetail2(workoutId: Long = -1L, userWorkoutId: Long = -1L) = NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)

        /**
         * A null filter is passed through as is, and sorting defaults to POPULAR.
         */
        fun toWorkoutList(isFullscreen: Boolean = true, sortType: ListSortType = ListSortType.POPULAR, filter: ListFilter? = null) = NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
    }
}
