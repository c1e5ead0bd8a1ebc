/*
 * Provides the navigation actions reachable from the target edit screen as functions that return
 * NavDirections. Each function passes its arguments unchanged to the function of the same name on
 * NavigationGraphDirections. Defaults are declared here, so callers can leave arguments out.
 * isFullscreen defaults to true in every function that takes it, except toVideo, where it defaults
 * to false. Nothing is validated at this layer: ids, indexes, queries and nullable values all
 * reach the graph as given.
 */
package com.beltelio.presentation.features.progress.target

import androidx.navigation.NavDirections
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

/**
 * The private constructor leaves the companion object as the only entry point. The class holds no
 * state.
 */
class TargetEditFragmentDirections private constructor() {
    companion object {
        /**
         * settingsItem is nullable and defaults to null. It is forwarded without a check.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
                NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toChallengeDetail(
                challengeDetailId, isFullscreen)

        /**
         * plan has no default, so a Plan must always be supplied.
         */
        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * Both arguments have defaults: the view falls back to FITNESS_CHECK. Named arguments can
         * override either one alone.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView:
                FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
                NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
                fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
                NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * tabIndex defaults to 0 and is not range-checked here.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
                NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so callers must pass it explicitly, even when it
         * is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * programId defaults to 0L when it is left out.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections =
                NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Only sorting is required. query defaults to an empty string and filters to null.
         * toWorkoutListNavGraph takes the same four arguments.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String =
                "", filters: String? = null): NavDirections =
                NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query,
                filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable with no default, so it must be passed even when it is null.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * The time interval defaults to StatisticsTimeInterval.WEEK.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
                isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        /**
         * The isFullscreen default of true matches the fallback that TargetEditFragmentArgs uses
         * when the key is missing.
         */
        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * toCompletedTab defaults to false, unlike isFullscreen.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
                NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * position defaults to an empty string.
         */
        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""):
                NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen,
                position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
                NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark,
                isFullscreen)

        /**
         * Here isFullscreen defaults to false, the only function in this object where it does.
         * videoUrl is required.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1L, so either one can be supplied alone, for example
         * toWorkoutDetail(userWorkoutId = 7L).
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
                NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String
                = "", filters: String? = null): NavDirections =
                NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query,
                filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
