/*
 * Lists the navigation actions available from the preview video dialog. Each companion function
 * returns the NavDirections that NavigationGraphDirections builds for the same arguments, adding
 * nothing but its own defaults.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.annotation.NonNull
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
 * Private, so only the companion functions are used.
 */
class PreviewVideoDialogFragmentDirections private constructor() {

    companion object {
        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        /**
         * Like every other function here that takes isFullscreen except toVideo, it defaults to
         * true.
         */
        fun toUserMilestones(isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toUserMilestones(isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        /**
         * With no arguments this asks for recipe 0 with the origin string NONE.
         */
        fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"):
                NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        /**
         * isFullscreen defaults to false here, matching PreviewVideoDialogFragmentArgs, whereas
         * the other functions default it to true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toMeasurements(isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        /**
         * The tab index is forwarded unchanged; 0 is the default.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
                NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
                NavigationGraphDirections.toFitnessDashboard(tabIndex)

        /**
         * Omitting both arguments requests the weekly interval in fullscreen.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        fun toSettings(settingsItem: SettingsItem):
                NavDirections = NavigationGraphDirections.toSettings(settingsItem)

        /**
         * Calling without an id asks for program 0.
         */
        fun toProgramDetail(programId: Long = 0L):
                NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting has no default but follows a defaulted parameter, so a caller who leaves out
         * isFullscreen must name sorting.
         */
        fun toWorkoutList(isFullscreen: Boolean = true, sorting: Sorting, filter: ListFilter? = null):
                NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)

        /**
         * As with toProgramDetail, the default id is 0.
         */
        fun toWorkoutDetail(workoutId: Long = 0L):
                NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId)

        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen)

        /**
         * A null planId is passed on as it is.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toFitnessCheck(isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * fitnessCheckReport is required after a defaulted isFullscreen, so it has to be passed by
         * name unless isFullscreen is given; the result view defaults to FITNESS_CHECK.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            @NonNull fitnessCheckReport: LegacyFitnessCheckReport,
            @NonNull fitnessCheckResultView: FitnessCheckResultView =
                    FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)

    }
}
