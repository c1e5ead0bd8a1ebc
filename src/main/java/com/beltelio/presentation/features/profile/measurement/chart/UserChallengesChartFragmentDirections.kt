/*
 * Lists every destination the chart screen can navigate to, each as a function that returns
 * NavDirections. Each function passes its arguments unchanged to the function of the same name in
 * NavigationGraphDirections, so the actions themselves are defined once for the whole graph. The
 * private constructor leaves the companion functions as the only entry points. The default values
 * are declared again here. Callers who leave out an argument get these values, whatever defaults
 * NavigationGraphDirections declares.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.navigation.NavDirections
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.lists.ListSortType
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class UserChallengesChartFragmentDirections private constructor() {
    companion object {
        /**
         * isFullscreen defaults to true here and in the other functions that take it, so callers
         * must pass false explicitly to get the other mode.
         */
        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toFitnessCheck(): NavDirections = NavigationGraphDirections.toFitnessCheck()

        /**
         * When tabIndex is left out, 0 is passed.
         */
        fun toFitnessDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toFitnessDashboard(tabIndex)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toOpenTrainingNavigationFragment(planId: UUID): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)


        fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

        /**
         * When programId is left out, 0 is forwarded, the same default that toRecipeDetail and
         * toWorkoutDetail use for their ids.
         */
        fun toProgramDetail(programId: Long = 0): NavDirections = NavigationGraphDirections.toProgramDetail(programId)


        fun toProgramListFragment(): NavDirections = NavigationGraphDirections
            .toProgramListFragment()

        /**
         * navigationOrigin is a plain String rather than an enum, so any value is accepted. The
         * literal "NONE" is sent when the argument is left out.
         */
        fun toRecipeDetail(recipeId: Long = 0, navigationOrigin: String = "NONE"): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN): NavDirections =
            NavigationGraphDirections.toSettings(settingsItem)

        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen)

        fun toUserChallenges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserChallenges(isFullscreen)

        fun toWorkoutDetail(workoutId: Long = 0): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * Both ids default to -1, whereas toWorkoutDetail defaults to 0. The two workout actions
         * therefore send different values for an omitted id.
         */
        fun toWorkoutDetail2(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
            NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)

        /**
         * A null filter is passed through as null. Only sortType and isFullscreen have non-null
         * defaults.
         */
        fun toWorkoutList(
            isFullscreen: Boolean = true,
            sortType: ListSortType = ListSortType.POPULAR,
            filter: ListFilter? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
    }
}
