/*
 * Gathers the navigation actions reachable from the go-premium screen into static calls. Each one
 * forwards its arguments unchanged to the matching function on NavigationGraphDirections and
 * returns that result. The private constructor and companion object mean the functions are used
 * through the class name, never through an instance. The only logic added here is the default
 * values, so changing a default changes what every caller that omits that argument sends.
 * Arguments with no default, such as the challenge id, sorting, benchmark, plan, promotion and
 * video URL, must always be supplied by the caller.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

class GoPremiumActivityDirections private constructor() {
    companion object {
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
        ) = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toGoPremium() = NavigationGraphDirections.toGoPremium()

        /**
         * planId is nullable but has no default, so callers must pass null explicitly when they
         * have no plan; null is forwarded as is.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?) =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toProgress() = NavigationGraphDirections.toProgress()

        /**
         * The query defaults to an empty string and is forwarded unchanged, not replaced by null.
         */
        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = "",
        ) = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

        fun toFitnessCheck(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * tabIndex defaults to 0 and is forwarded without any range check, so an out-of-range
         * index reaches the destination unchanged.
         */
        fun toNutritionDashboard(tabIndex: Int = 0) = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toDownload() = NavigationGraphDirections.toDownload()

        fun toNutritionPlanSettings(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null) =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        /**
         * toCompletedTab defaults to false, so the completed tab is only requested when a caller
         * sets it.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false) =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * recipeId defaults to 0L and nothing here checks it, so a caller that omits it sends 0 to
         * the destination.
         */
        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true,
        ) = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toUserBenchmarks(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        /**
         * sorting has no default and must be given, while filters defaults to null and query to an
         * empty string; toWorkoutListNavGraph below takes the same four arguments in the same
         * order.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ) = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = "") =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toMeasurements(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true,
        ) = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        fun toAccount(settingsItem: SettingsItem? = null) =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toTargetEditFragment(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * Unlike most functions here, isFullscreen defaults to false, so a video opens
         * non-fullscreen unless the caller asks otherwise.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toBadges(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toBadges(isFullscreen)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        /**
         * source is nullable but has no default, so every caller must pass it, even if only as
         * null.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        fun toProgramDetail(programId: Long = 0L) =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Both ids default to -1 and are forwarded unchanged, so a caller can name just one of
         * them and leave the other at -1.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1,
            userWorkoutId: Long = -1,
        ) = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ) = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true,
        ) = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true,
        ) = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    }
}
