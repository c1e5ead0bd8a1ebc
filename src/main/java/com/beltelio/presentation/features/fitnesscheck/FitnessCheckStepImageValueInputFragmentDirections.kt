/*
 * Builds the NavDirections that the image value input step of the fitness check can navigate with.
 * Every function forwards its arguments, unchanged and in the same order, to the matching function
 * of NavigationFitnessCheckDirections, so these routes come from the enclosing fitness check graph
 * rather than from this screen. Callers use the result directly, for example with
 * navController.navigate(FitnessCheckStepImageValueInputFragmentDirections.toBadges()). The Kotlin
 * defaults on the parameters are the values a caller gets when it leaves an argument out.
 */
package com.beltelio.presentation.features.fitnesscheck

import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationFitnessCheckDirections
import java.util.UUID

/**
 * The private constructor prevents instances, so the functions are reachable only through the
 * companion object.
 */
class FitnessCheckStepImageValueInputFragmentDirections private constructor() {
    companion object {
        fun toAccount(
            settingsItem: SettingsItem? = null
        ): NavDirections =
                NavigationFitnessCheckDirections.toAccount(settingsItem)

        /**
         * challengeDetailId has no default and must always be given, while isFullscreen defaults
         * to true as in most routes here.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toConversionCompleted(plan, isFullscreen)

        /**
         * Routes with no parameters, such as this one, toGoPremium and toProgress, simply return
         * the graph's direction object.
         */
        fun toDownload(): NavDirections =
                NavigationFitnessCheckDirections.toDownload()

        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null
        ): NavDirections =
                NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections =
                NavigationFitnessCheckDirections.toGoPremium()

        fun toNewsfeed(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toNewsfeed(isFullscreen)

        fun toMeasurements(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toMeasurements(isFullscreen)

        /**
         * tabIndex defaults to 0, so toNutritionDashboard() and toNutritionDashboard(0) build the
         * same direction.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0
        ): NavDirections =
                NavigationFitnessCheckDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so callers must write null explicitly when they
         * have no plan to pass.
         */
        fun toOpenTrainingNavigationFragment(
            planId: UUID?
        ): NavDirections =
                NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)

        fun toProgramDetail(
            programId: Long = 0L
        ): NavDirections =
                NavigationFitnessCheckDirections.toProgramDetail(programId)

        /**
         * isFullscreen comes before query, so a call that only sets the query needs a named
         * argument, for example toProgramSearch(query = "abc").
         */
        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections =
                NavigationFitnessCheckDirections.toProgramSearch(isFullscreen, query)

        /**
         * sorting is the only required argument; query defaults to an empty string and filters to
         * null, and both are forwarded as given.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections =
                NavigationFitnessCheckDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgress(): NavDirections =
                NavigationFitnessCheckDirections.toProgress()

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(
            recipeId: Long = 0L,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable and has no default, so it must always be given, even when it is null.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toReminder(source, isFullscreen)

        /**
         * Leaving timeInterval out yields StatisticsTimeInterval.WEEK.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toStatistics(timeInterval, isFullscreen)

        fun toFitnessCheck(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toFitnessCheck(isFullscreen)

        /**
         * With no arguments this builds a fullscreen direction whose result view is
         * FitnessCheckResultView.FITNESS_CHECK.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView =
                    FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections =
                NavigationFitnessCheckDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toTargetEditFragment(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toTargetEditFragment(isFullscreen)

        /**
         * toCompletedTab defaults to false, so toTimeline() and toTimeline(true, false) build the
         * same direction.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections =
                NavigationFitnessCheckDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = ""
        ): NavDirections =
                NavigationFitnessCheckDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * Unlike most routes here, isFullscreen defaults to false for the video destination, so
         * toVideo(url) is not fullscreen unless true is passed.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections =
                NavigationFitnessCheckDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1L and are passed through unchanged, so toWorkoutDetail(workoutId =
         * 5L) sends 5 and -1.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1L,
            userWorkoutId: Long = -1L
        ): NavDirections =
                NavigationFitnessCheckDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toBadges(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toBadges(isFullscreen)

        /**
         * Takes the same parameters, in the same order and with the same defaults, as
         * toProgramListFragment, but targets the workout list graph instead.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections =
                NavigationFitnessCheckDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(
            isFullscreen: Boolean = true
        ): NavDirections =
                NavigationFitnessCheckDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections =
                NavigationFitnessCheckDirections.toWorkoutSearch(isFullscreen, query)
    }
}
