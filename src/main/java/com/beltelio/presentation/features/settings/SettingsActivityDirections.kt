/*
 * Lists the navigation targets that can be reached from the settings screen, as factory functions
 * that each build a NavDirections for a NavController. Every function only forwards its arguments,
 * with defaults applied, to the matching NavigationGraphDirections function. Changing a default
 * here therefore affects only calls made through this class. The private constructor leaves the
 * companion object as the only entry point.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.presentation.features.navigation.FitnessTab
import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class SettingsActivityDirections private constructor() {
    companion object {

        /**
         * Most destinations default isFullscreen to true; toVideo below is the exception and
         * defaults to false.
         */
        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        /**
         * tabIndex defaults to 0 and is a plain index, unlike the typed FitnessTab that
         * toFitnessDashboard takes.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        /**
         * planId is nullable but has no default, so callers must pass it explicitly, even when it
         * is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()

        fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

        /**
         * The id defaults to 0L when omitted; toRecipeDetail and toWorkoutDetail use the same
         * default.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Unlike most parameters here, sorting has no default, so each caller must choose one.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * Takes the same SettingsItem type that SettingsActivityArgs carries; the item is required
         * and non-null.
         */
        fun toSettings(settingsItem: SettingsItem): NavDirections = NavigationGraphDirections.toSettings(settingsItem)

        /**
         * Called with no arguments, this opens statistics for StatisticsTimeInterval.WEEK in
         * fullscreen.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen)

        fun toUserMilestones(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserMilestones(isFullscreen)

        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toWorkoutDetail(workoutId: Long = 0L): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * Defaults to an empty query and null filters, and filters is passed on as a nullable
         * String.
         */
        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
    }
}
