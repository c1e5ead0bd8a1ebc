/*
 * Builds the navigation requests that lead away from the home screen, each pairing an action id
 * with an argument Bundle. Most companion functions forward their arguments unchanged to
 * NavigationGraphDirections and only add default values. Diet preferences and program completed
 * are instead built here as data classes that fill their own Bundle, and onboarding uses an
 * ActionOnlyNavDirections that carries no arguments. The class keeps no state, and every function
 * returns a new object.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.UUID
import androidx.navigation.ActionOnlyNavDirections

/**
 * The private constructor blocks instances, so all entry points are the companion functions; the
 * nested data classes can still be created directly.
 */
class HomeFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same isFullscreen value are equal, which lets
     * callers compare pending navigation requests by value.
     */
    data class ToDietPreferences(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * The id must name an action in the generated R resources; an id missing from the current
         * graph only fails when navigation is attempted.
         */
        override val actionId: Int = R.id.toDietPreferences

        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read of arguments, so changing one returned Bundle
                // never changes what a later read returns.
                val result = Bundle()
                // The receiving destination must read the same "isFullscreen" key; renaming it
                // here silently drops the value.
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * programId has no default, so every caller must supply one, while isFullscreen falls back to
     * true.
     */
    data class ToProgramCompleted(
        val programId: Long,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toProgramCompleted

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a Long under "programId"; the receiver must read it as a Long, since a
                // getInt under the same key would not return this value.
                result.putLong("programId", this.programId)
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    companion object {
        /**
         * A null settingsItem, the default, is forwarded as null rather than replaced.
         */
        fun toAccount(
            settingsItem: SettingsItem? = null
        ) = NavigationGraphDirections.toAccount(settingsItem)

        /**
         * ActionOnlyNavDirections supplies only the action id, so this destination gets an empty
         * argument Bundle.
         */
        fun toOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.toOnboarding)

        fun toGoPremium() = NavigationGraphDirections.toGoPremium()

        /**
         * With no argument, tab index 0 is passed.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0
        ) = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null
        ) = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ) = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toBadges(
            isFullscreen: Boolean = true
        ) = NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * This returns the local ToDietPreferences class, not a NavigationGraphDirections result,
         * so its Bundle is built by the code above.
         */
        fun toDietPreferences(
            isFullscreen: Boolean = true
        ): NavDirections = ToDietPreferences(isFullscreen)

        fun toRecipeDetail(
            recipeId: Long = 0L,
            isFullscreen: Boolean = true
        ) = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        fun toFitnessCheck(
            isFullscreen: Boolean = true
        ) = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toProgress() = NavigationGraphDirections.toProgress()

        fun toNutritionPlanSettings(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true) = NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * source has no default and is nullable, so callers must pass it explicitly, even when it
         * is null.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        /**
         * Called with no arguments, this requests StatisticsTimeInterval.WEEK in fullscreen.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toMeasurements(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toProgramDetail(programId: Long = 0L) = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Like toDietPreferences, this uses the local data class; toProgramCompleted(7L) yields
         * programId 7 and isFullscreen true.
         */
        fun toProgramCompleted(programId: Long, isFullscreen: Boolean = true): NavDirections =
            ToProgramCompleted(programId, isFullscreen)

        /**
         * Both ids default to -1L, so toWorkoutDetail(workoutId = 5L) still passes -1L for
         * userWorkoutId.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L) =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        /**
         * An omitted query is passed as an empty string, not null.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

        /**
         * sorting is required, while filters is optional and forwarded as null when left out.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false) =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * Unlike most functions here, isFullscreen defaults to false, so toVideo(url) asks for the
         * non-fullscreen variant.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        /**
         * planId is nullable but has no default, so a null must be passed explicitly.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?) =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toDownload() = NavigationGraphDirections.toDownload()

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = "") =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)
    }
}
