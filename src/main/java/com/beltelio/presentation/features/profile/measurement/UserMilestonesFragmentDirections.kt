/*
 * Builds the navigation requests that the user milestones screen can issue. Only one action is
 * defined locally: the nested data class carries a milestone and a fullscreen flag, and packs them
 * into a fresh Bundle each time its arguments are read. The companion object is the entry point,
 * because the private constructor blocks instances. It wraps that local action and forwards every
 * other target to the app-wide NavigationGraphDirections, keeping the same parameters and
 * defaults.
 */
package com.beltelio.presentation.features.profile.measurement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserMilestone
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import com.beltelio.presentation.features.navigation.FitnessTab
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.io.Serializable
import java.util.UUID

class UserMilestonesFragmentDirections private constructor() {
    /**
     * Being a data class, two instances are equal when both the milestone and the flag match. The
     * flag defaults to true, as with most targets here.
     */
    data class ToUserMilestonesChart(val userMilestone: UserMilestone, val isFullscreen: Boolean = true) : NavDirections {
        /**
         * The destination is fixed by this resource id and does not depend on the arguments.
         */
        override val actionId: Int = R.id.toUserMilestonesChart

        /**
         * The cast warning is silenced because the casts below only run after the runtime type
         * check picks a matching branch.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
            // A new Bundle is built on every read, so changes to one returned Bundle do not affect
            // later reads.
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(UserMilestone::class.java)) {
                result.putParcelable("userMilestone", this.userMilestone as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserMilestone::class.java)) {
                result.putSerializable("userMilestone", this.userMilestone as Serializable)
            } else {
                // If the milestone type is neither Parcelable nor Serializable, every read of
                // arguments throws, not just the first.
                throw UnsupportedOperationException(UserMilestone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The values are stored under the keys "userMilestone" and "isFullscreen"; renaming a
            // key changes where the destination finds that value.
            result.putBoolean("isFullscreen", this.isFullscreen)
            return result
        }
    }

    companion object {
        /**
         * The return type is NavDirections, so callers get the local action through the same
         * interface as the forwarded ones.
         */
        fun toUserMilestonesChart(userMilestone: UserMilestone, isFullscreen: Boolean = true): NavDirections =
            ToUserMilestonesChart(userMilestone, isFullscreen)

        //pass-through to NavigationGraphDirections
        fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections {
            return NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)
        }

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()
        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen)

        /**
         * A null tab is forwarded unchanged and stays null.
         */
        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFavoriteList(isFullscreen)

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserMilestones(isFullscreen)

        /**
         * The filters are passed as a nullable String, not a typed filter object.
         */
        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections {
            return NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
        }

        fun toWorkoutDetail(workoutId: Long = 0L): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId)
        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)
        fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)
        fun toTimeline(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        /**
         * This is the only target here whose fullscreen flag defaults to false.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        /**
         * The plan id has no default, so callers must pass it explicitly, even when it is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()
        fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

        fun toSettings(settingsItem: SettingsItem): NavDirections = NavigationGraphDirections.toSettings(settingsItem)
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)
    }
}
