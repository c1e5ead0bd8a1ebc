/*
 * Builds navigation directions for screens reachable from the open-training screen by passing each
 * call, argument for argument, to the matching function of NavigationGraphDirections and returning
 * its NavDirections unchanged. No state is kept between calls, so the functions can be called in
 * any order. The Kotlin default values here decide what a shorter call sends. Most screens default
 * isFullscreen to true, and identifiers default to fixed numbers rather than null.
 */
package com.beltelio.presentation.features.opentraining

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
 * The private constructor means no instance can be made, so every function is reached through the
 * companion, as in OpenTrainingNavigationFragmentDirections.toBadges().
 */
class OpenTrainingNavigationFragmentDirections private constructor() {
    companion object {
        /**
         * settingsItem may be left out, in which case null is passed on.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * With no arguments this passes isFullscreen true and
         * FitnessCheckResultView.FITNESS_CHECK. Because isFullscreen comes first, a named argument
         * is needed to change only the view.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * Defaults to tab index 0, and the value is passed on without any range check here.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so each caller must pass either a UUID or an
         * explicit null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * programId is 0 when left out.
         */
        fun toProgramDetail(programId: Long = 0): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is required, query defaults to the empty string and filters to null, and all
         * four are passed on as given.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source has no default, so a caller with no source must pass null explicitly.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)

        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * With no arguments this passes isFullscreen true and toCompletedTab false.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * Unlike most functions here, isFullscreen defaults to false, and videoUrl is passed on
         * without a check.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both identifiers default to -1L, so toWorkoutDetail() passes (-1L, -1L). To set only
         * userWorkoutId, name it, since workoutId comes first.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * Takes the same arguments and defaults as toProgramListFragment and passes them on in the
         * same order.
         */
        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        /**
         * Works like toProgramSearch, so a call with no arguments passes isFullscreen true and an
         * empty query.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
