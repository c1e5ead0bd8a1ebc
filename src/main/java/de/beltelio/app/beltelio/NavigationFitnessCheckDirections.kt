/*
 * Builds the navigation actions used from the fitness-check area. Each function returns a
 * NavDirections by passing its arguments unchanged to the function of the same name on
 * NavigationGraphDirections. Nothing is stored and the calls can be made in any order. The only
 * logic here is the default each parameter takes when a caller leaves it out, so the result can go
 * straight to a navigation controller.
 */
package de.beltelio.app.beltelio

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

import java.util.UUID

/**
 * The private constructor means the class cannot be instantiated, so every action is reached
 * through the companion, as in NavigationFitnessCheckDirections.toBadges().
 */
class NavigationFitnessCheckDirections private constructor() {
    companion object {

        /**
         * settingsItem is nullable and defaults to null, and that null is passed through as is.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * challengeDetailId has no default and must be given, while isFullscreen defaults to true,
         * as it does for most functions here.
         */
        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * isFullscreen comes before the view parameter, so a caller that sets only the view has to
         * use a named argument. The view defaults to FITNESS_CHECK.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * Leaving out tabIndex sends 0 to the target.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId has no default, so every caller must pass it, even when the value is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toProgramDetail(programId: Long = 0L): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting has no default, and filters defaults to null. The parameter list matches
         * toWorkoutListNavGraph, so both calls can be built from the same values.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = "",): NavDirections =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable but has no default, so callers must pass null explicitly.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * Leaving out both arguments gives WEEK with full screen.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * toCompletedTab defaults to false, so toTimeline() passes false for it.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * Unlike most functions here, isFullscreen defaults to false, so toVideo(url) asks for a
         * view that is not full screen. videoUrl has no default and must be given.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1L, not the 0L used by toProgramDetail and toRecipeDetail. For
         * example, toWorkoutDetail(5L) forwards 5L and -1L.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * sorting has no default and must be given, while filters defaults to null and is passed
         * through as null.
         */
        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections =
            NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        /**
         * query is forwarded with no checks, so any text the caller gives reaches the target
         * unchanged.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
