/*
 * Builds the navigation requests available from the user challenges screen, each as a
 * NavDirections value that a navigation controller can carry out. Nearly every entry in the
 * companion object hands its arguments unchanged to NavigationGraphDirections and returns that
 * result. The exception is the chart route, which wraps a UserChallenge and a fullscreen flag in a
 * private class. That class turns them into an argument Bundle each time its arguments are read.
 */
package com.beltelio.presentation.features.profile.measurement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserChallenge
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.lists.ListSortType
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.io.Serializable
import java.util.UUID

/**
 * The private constructor means callers never create an instance and use only the companion
 * functions.
 */
class UserChallengesFragmentDirections private constructor() {
    /**
     * Being a data class, two chart directions with equal userChallenge and isFullscreen compare
     * equal and share a hash code.
     */
    private data class ToUserChallengesChart(
        val userChallenge: UserChallenge,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * Names the destination action for the chart route; it is the only action in this file not
         * taken from NavigationGraphDirections.
         */
        override val actionId: Int
            get() = R.id.toUserChallengesChart

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes made to one returned Bundle
                // never reach the next.
                val result = Bundle()
                // The check runs on the declared UserChallenge class, not on the runtime object.
                // Parcelable is tested first, so a class implementing both interfaces is stored as
                // a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(UserChallenge::class.java)) {
                    result.putParcelable("userChallenge", this.userChallenge as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserChallenge::class.java)) {
                    result.putSerializable("userChallenge", this.userChallenge as Serializable)
                } else {
                    // Fails on every read of arguments when UserChallenge implements neither
                    // interface, since the checks depend only on the class.
                    throw UnsupportedOperationException(UserChallenge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The string keys are the names under which each value is stored, so renaming one
                // changes what a reader of the Bundle finds.
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    companion object {
        /**
         * Each delegating function keeps the same parameter defaults as its route, so calling it
         * with no arguments gives that route's default values.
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

        public fun toProgramDetail(programId: Long = 0L): NavDirections =
                NavigationGraphDirections.toProgramDetail(programId)

        public fun toProgramListFragment(): NavDirections = NavigationGraphDirections.toProgramListFragment()

        public fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
                NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

        public fun toSettings(settingsItem: SettingsItem = SettingsItem.MAIN): NavDirections =
                NavigationGraphDirections.toSettings(settingsItem)

        public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
                isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTimeline(isFullscreen)

        public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTrainingSettings(isFullscreen)

        public fun toUserChallenges(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toUserChallenges(isFullscreen)

        /**
         * This is the only route that takes a required object, and it has no default for
         * userChallenge.
         */
        public fun toUserChallengesChart(userChallenge: UserChallenge, isFullscreen: Boolean = true):
                NavDirections = ToUserChallengesChart(userChallenge, isFullscreen)

        public fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
                NavigationGraphDirections.toWorkoutDetail(workoutId)

        /**
         * The default of -1 for both ids differs from the 0 default that toWorkoutDetail uses for
         * workoutId.
         */
        public fun toWorkoutDetail2(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
                NavigationGraphDirections.toWorkoutDetail2(workoutId, userWorkoutId)

        /**
         * A null filter is passed through as is, so the destination receives no filter unless a
         * caller supplies one.
         */
        public fun toWorkoutList(
                isFullscreen: Boolean = true,
                sortType: ListSortType = ListSortType.POPULAR,
                filter: ListFilter? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sortType, filter)
    }
}
