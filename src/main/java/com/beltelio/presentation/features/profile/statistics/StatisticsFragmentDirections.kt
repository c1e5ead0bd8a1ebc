/*
 * Offers the navigation targets reachable from the statistics screen as factory methods that
 * return NavDirections. Every method forwards its arguments unchanged to the matching
 * NavigationGraphDirections function, so the destinations and their argument bundles are defined
 * there, while the defaults declared here are what callers get when they omit a parameter. The
 * private constructor leaves the companion as the only entry point, and nothing here holds state
 * between calls.
 */
package com.beltelio.presentation.features.profile.statistics

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class StatisticsFragmentDirections private constructor() {
    companion object {
        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * fitnessCheckReport has no default yet comes after the defaulted isFullscreen, so a
         * caller that wants the default for isFullscreen must pass the report by name.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckReport: LegacyFitnessCheckReport,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)

        fun toFitnessDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toFitnessDashboard(tabIndex)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        /**
         * planId is nullable but has no default, so callers must always supply it explicitly, even
         * when passing null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

        /**
         * The 0L defaults here and in toRecipeDetail and toWorkoutDetail are forwarded as they
         * are; nothing in this class treats zero specially.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        /**
         * navigationOrigin is a plain String that defaults to "NONE" and is forwarded without any
         * checking.
         */
        fun toRecipeDetail(
            recipeId: Long = 0L,
            navigationOrigin: String = "NONE"
        ): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        fun toSettings(settingsItem: SettingsItem): NavDirections = NavigationGraphDirections.toSettings(settingsItem)

        /**
         * The WEEK default matches the default in StatisticsFragmentArgs, so both places agree on
         * the interval used when none is given.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen)

        fun toUserMilestones(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserMilestones(isFullscreen)

        /**
         * Unlike the other targets here that take isFullscreen, toVideo defaults it to false.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toWorkoutDetail(workoutId: Long = 0L): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * As in toFitnessCheckResult, sorting follows a defaulted parameter, so omitting
         * isFullscreen requires naming sorting; filter may be null, which is also its default.
         */
        fun toWorkoutList(
            isFullscreen: Boolean = true,
            sorting: Sorting,
            filter: ListFilter? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
    }
}
