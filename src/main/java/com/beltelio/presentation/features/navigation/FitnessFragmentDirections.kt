/*
 * Builds the fitness screen's navigation actions, each returned as a NavDirections object. Every
 * function passes its arguments, by name and unchanged, to the function of the same name on
 * NavigationGraphDirections. Destination IDs and argument bundles therefore come from there, and
 * this layer adds only default values. The class holds no state and cannot be instantiated, so its
 * functions can be called in any order. Almost every screen defaults isFullscreen to true; toVideo
 * is the one function that defaults it to false.
 */
package com.beltelio.presentation.features.navigation

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

import de.beltelio.app.beltelio.NavigationGraphDirections

import java.util.UUID

/**
 * The constructor is private and every member lives in the companion, so callers write
 * FitnessFragmentDirections.toX(...) and never create an instance.
 */
class FitnessFragmentDirections private constructor() {
    companion object {
        /**
         * A null settingsItem is passed on unchanged; no default item is put in its place.
         */
        fun toAccount(
            settingsItem: SettingsItem? = null,
        ): NavDirections = NavigationGraphDirections.toAccount(
            settingsItem = settingsItem
        )

        fun toBadges(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toBadges(
            isFullscreen = isFullscreen
        )

        /**
         * challengeDetailId has no default, so every call site must supply it, and an empty string
         * is not rejected here.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(
            challengeDetailId = challengeDetailId,
            isFullscreen = isFullscreen
        )

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(
            plan = plan,
            isFullscreen = isFullscreen
        )

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toFitnessCheck(
            isFullscreen = isFullscreen
        )

        /**
         * Called with no arguments, this opens the result screen in fullscreen with the
         * FITNESS_CHECK view; pass another FitnessCheckResultView value to choose a different
         * view.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(
            isFullscreen = isFullscreen,
            fitnessCheckResultView = fitnessCheckResultView
        )

        /**
         * fitnessTab is one of the FitnessTab singletons or null, and either is passed on as
         * given. For example, toFitnessDashboard(FitnessTab.Workouts) sends Workouts, while
         * toFitnessDashboard() sends null.
         */
        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null,
        ): NavDirections = NavigationGraphDirections.toFitnessDashboard(
            fitnessTab = fitnessTab
        )

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toMeasurements(
            isFullscreen = isFullscreen
        )

        fun toNewsfeed(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNewsfeed(
            isFullscreen = isFullscreen
        )

        /**
         * tabIndex is a raw Int that defaults to 0 and is not range-checked here, so any index
         * reaches the destination unchanged.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0,
        ): NavDirections = NavigationGraphDirections.toNutritionDashboard(
            tabIndex = tabIndex
        )

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(
            isFullscreen = isFullscreen
        )

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(
            isFullscreen = isFullscreen
        )

        /**
         * planId is nullable but has no default, so callers must pass it explicitly, even when it
         * is null.
         */
        fun toOpenTrainingNavigationFragment(
            planId: UUID?,
        ): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(
            planId = planId
        )

        /**
         * programId defaults to 0L when omitted and is passed on without any check.
         */
        fun toProgramDetail(
            programId: Long = 0L,
        ): NavDirections = NavigationGraphDirections.toProgramDetail(
            programId = programId
        )

        /**
         * Only sorting is required. toProgramListFragment(sorting) passes isFullscreen = true,
         * query = "" and filters = null. Because filters is a nullable String, null and "" are
         * distinct values here.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(
            sorting = sorting,
            isFullscreen = isFullscreen,
            query = query,
            filters = filters
        )

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = "",
        ): NavDirections = NavigationGraphDirections.toProgramSearch(
            isFullscreen = isFullscreen,
            query = query
        )

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toPromotion(
            promotion = promotion,
            isFullscreen = isFullscreen
        )

        fun toRecipeDetail(
            recipeId: Long = 0L,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toRecipeDetail(
            recipeId = recipeId,
            isFullscreen = isFullscreen
        )

        /**
         * source is nullable but has no default, so each caller states it explicitly, including
         * null.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toReminder(
            source = source,
            isFullscreen = isFullscreen
        )

        /**
         * Called with no arguments, the statistics screen opens on StatisticsTimeInterval.WEEK in
         * fullscreen.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toStatistics(
            timeInterval = timeInterval,
            isFullscreen = isFullscreen
        )

        fun toTargetEditFragment(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toTargetEditFragment(
            isFullscreen = isFullscreen
        )

        /**
         * toTimeline() alone passes isFullscreen = true and toCompletedTab = false.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false,
        ): NavDirections = NavigationGraphDirections.toTimeline(
            isFullscreen = isFullscreen,
            toCompletedTab = toCompletedTab
        )

        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = "",
        ): NavDirections = NavigationGraphDirections.toTrainingSettings(
            isFullscreen = isFullscreen,
            position = position
        )

        fun toUserBenchmarks(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toUserBenchmarks(
            isFullscreen = isFullscreen
        )

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(
            userBenchmark = userBenchmark,
            isFullscreen = isFullscreen
        )

        /**
         * This is the only function here whose isFullscreen defaults to false, so toVideo(url)
         * passes isFullscreen = false.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false,
        ): NavDirections = NavigationGraphDirections.toVideo(
            videoUrl = videoUrl,
            isFullscreen = isFullscreen
        )

        /**
         * Both IDs default to -1L and are passed on independently. For example,
         * toWorkoutDetail(workoutId = 5L) sends workoutId 5 and userWorkoutId -1.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1L,
            userWorkoutId: Long = -1L,
        ): NavDirections = NavigationGraphDirections.toWorkoutDetail(
            workoutId = workoutId,
            userWorkoutId = userWorkoutId
        )

        /**
         * Takes the same arguments with the same defaults as toProgramListFragment, but targets
         * the workout list graph.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(
            sorting = sorting,
            isFullscreen = isFullscreen,
            query = query,
            filters = filters
        )

        fun toWorkoutRecommendation(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toWorkoutRecommendation(
            isFullscreen = isFullscreen
        )

        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = "",
        ): NavDirections = NavigationGraphDirections.toWorkoutSearch(
            isFullscreen = isFullscreen,
            query = query
        )
    }
}
