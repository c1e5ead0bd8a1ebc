/*
 * Lists the navigation actions that can be taken from the milestones chart screen, and each one
 * returns a NavDirections for a NavController to follow. Every function passes its arguments
 * unchanged to the function of the same name in NavigationGraphDirections, so these actions point
 * at destinations defined for the whole graph. This class adds nothing beyond the default values.
 * The private constructor leaves the companion functions as the only way in.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import com.beltelio.presentation.features.navigation.FitnessTab
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class UserMilestonesChartFragmentDirections private constructor() {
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
         * isFullscreen comes before fitnessCheckResultView, so any positional call has to keep
         * that order. When the view is omitted, FITNESS_CHECK is passed.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        /**
         * Omitting fitnessTab forwards null, not a chosen tab.
         */
        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
                NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections =
                NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toMeasurements(isFullscreen)

        /**
         * When no tabIndex is given, index 0 is forwarded.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
                NavigationGraphDirections.toNutritionDashboard(tabIndex)

        /**
         * planId has no default, so callers must pass it explicitly, even when the value is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toPlanMigrationFragment(): NavDirections =
                NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard(): NavDirections =
                NavigationGraphDirections.toProfileDashboard()

        /**
         * An omitted programId is sent as 0 and is not checked here.
         */
        fun toProgramDetail(programId: Long = 0): NavDirections =
                NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is required, while isFullscreen defaults to true like most other destinations
         * here.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        /**
         * recipeId behaves like the other id parameters: 0 is forwarded when it is left out.
         */
        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * There is no default SettingsItem, so every caller has to pick one.
         */
        fun toSettings(settingsItem: SettingsItem): NavDirections =
                NavigationGraphDirections.toSettings(settingsItem)

        /**
         * Without arguments this asks for the WEEK interval in fullscreen.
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
         * This is the only isFullscreen parameter here that defaults to false. Every other one
         * defaults to true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * An omitted workoutId is forwarded as 0.
         */
        fun toWorkoutDetail(workoutId: Long = 0): NavDirections =
                NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * query defaults to an empty string and filters to null. Both are forwarded unchanged,
         * along with the required sorting.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
    }
}
