/*
 * Supplies the navigation actions the workout list screen can start, each returned as a
 * NavDirections that a NavController reads for its actionId and arguments. All factories but one
 * forward to NavigationGraphDirections, so those destinations and their argument bundles are
 * defined by the shared graph directions. Only the filter action is built here, as the nested
 * ToFilter class. Default values set what a destination gets when the caller omits an argument,
 * such as isFullscreen true for most screens.
 */
package com.beltelio.presentation.features.lists.workout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.UUID

/**
 * The private constructor means no instance exists, so callers use only the companion functions.
 */
public class WorkoutListFragmentDirections private constructor() {
    public companion object {
        public fun toBadges(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toBadges(isFullscreen)

        public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId,
                isFullscreen)

        public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toFavoriteList(isFullscreen)

        /**
         * Unlike its neighbours, this builds the local ToFilter instead of delegating; with no
         * arguments it yields isFullscreen true and a null query.
         */
        public fun toFilter(isFullscreen: Boolean = true, query: String? = null): NavDirections =
                ToFilter(isFullscreen, query)

        public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * fitnessCheckReport has no default but follows a defaulted parameter, so a caller who
         * keeps the default isFullscreen must pass the report by name.
         */
        public fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckReport: LegacyFitnessCheckReport,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
                fitnessCheckReport, fitnessCheckResultView)

        /**
         * A tabIndex of 0 is passed when the caller gives none.
         */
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

        public fun toProgramDetail(programId: Long = 0L): NavDirections =
                NavigationGraphDirections.toProgramDetail(programId)

        public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        /**
         * When omitted, recipeId is 0L and navigationOrigin is the text "NONE".
         */
        public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"):
                NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        public fun toSettings(settingsItem: SettingsItem): NavDirections =
                NavigationGraphDirections.toSettings(settingsItem)

        public fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTimeline(isFullscreen)

        public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTrainingSettings(isFullscreen)

        public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toUserMilestones(isFullscreen)

        /**
         * This is the only factory here whose isFullscreen defaults to false, so videos open
         * non-fullscreen unless asked otherwise.
         */
        public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * sorting is required while filter may be null; a named call such as toWorkoutList(sorting
         * = s) keeps the other defaults.
         */
        public fun toWorkoutList(
            isFullscreen: Boolean = true,
            sorting: Sorting,
            filter: ListFilter? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)

        public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
                NavigationGraphDirections.toWorkoutDetail(workoutId)
    }

    /**
     * Being a data class, two ToFilter values with the same isFullscreen and query compare equal
     * and share a hash code.
     */
    public data class ToFilter(
        public val isFullscreen: Boolean = true,
        public val query: String? = null
    ) : NavDirections {
        /**
         * The action resolves to the R.id.toFilter resource id, which the navigation graph must
         * define for navigate to succeed.
         */
        override public val actionId: Int
            get() = R.id.toFilter

        override public val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing the returned bundle does not
                // change this object.
                val result = Bundle()
                // The keys "isFullscreen" and "query" must match the argument names the filter
                // destination reads.
                result.putBoolean("isFullscreen", this.isFullscreen)
                // query is written even when it is null, so the key is always present in the
                // bundle.
                result.putString("query", this.query)
                return result
            }
    }
}
