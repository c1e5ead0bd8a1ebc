/*
 * Gives the recipe detail screen a fixed set of NavDirections factories, each forwarding its
 * arguments unchanged to the same-named function on NavigationGraphDirections. The class holds no
 * state, and every call builds its result from the arguments alone. The defaults declared here are
 * what a caller gets when it omits an argument. Every isFullscreen parameter defaults to true
 * except the one in toVideo, which defaults to false.
 */
package com.beltelio.presentation.features.recipe

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class RecipeDetailActivityDirections private constructor() {
    companion object {
        /**
         * A null settingsItem, the default, is passed through as null.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * challengeDetailId has no default, so every caller must supply one.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * With no arguments this passes true and FitnessCheckResultView.FITNESS_CHECK.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        /**
         * Omitting fitnessTab passes null rather than a concrete tab.
         */
        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        /**
         * tabIndex defaults to 0 and is forwarded without any range check.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so a caller must pass null explicitly to send
         * none.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * Omitting programId sends 0L.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is required, while query defaults to an empty string and filters to null.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        /**
         * The 0L default matches the value RecipeDetailActivityArgs reads back when recipeId is
         * absent.
         */
        fun toRecipeDetail(recipeId: Long = 0L): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId)

        /**
         * source may be null but must always be given.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * With no arguments this sends StatisticsTimeInterval.WEEK and true.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen)

        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        /**
         * userBenchmark is required and is passed through as the same reference.
         */
        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * This is the only factory whose isFullscreen defaults to false, so toVideo(url) gives a
         * non-fullscreen destination.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1, so toWorkoutDetail() sends -1 and -1, and
         * toWorkoutDetail(workoutId = 5) sends 5 and -1.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1,
            userWorkoutId: Long = -1
        ): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * Takes the same parameters and defaults as toProgramListFragment, in the same order.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        /**
         * query defaults to an empty string, so toWorkoutSearch() sends true and an empty query.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
