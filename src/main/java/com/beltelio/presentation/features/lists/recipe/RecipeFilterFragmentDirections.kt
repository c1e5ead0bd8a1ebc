/*
 * Navigation actions that can be fired from the recipe filter screen. Every function only forwards
 * its arguments, in the same order, to the matching global action in NavigationGraphDirections and
 * returns the NavDirections it produces. The result is meant to be passed to a NavController. The
 * class holds no state, and no call depends on an earlier one. Because each argument is passed on
 * explicitly, the default values declared here are the ones that reach the destination when a
 * caller leaves an argument out.
 */
package com.beltelio.presentation.features.lists.recipe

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
 * The private constructor leaves the companion object as the only way to reach these actions, so
 * it works without creating an instance.
 */
class RecipeFilterFragmentDirections private constructor() {
    companion object {
        /**
         * The challenge id is required; fullscreen is on unless the caller turns it off.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        /**
         * If no program id is given, 0 is passed on as it stands.
         */
        fun toProgramDetail(
            programId: Long = 0
        ): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * With no arguments, the search opens fullscreen with an empty query string.
         */
        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)

        fun toWorkoutRecommendation(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = ""
        ): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toBadges(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        fun toUserBenchmarks(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        /**
         * Takes no arguments, so the graph's own settings for this destination decide everything.
         */
        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        /**
         * The only action here whose fullscreen default is false, so a video opens non-fullscreen
         * unless the caller asks otherwise.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toMeasurements(
            isFullscreen: Boolean = true
        ): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        /**
         * The plan id may be null, and null is forwarded unchanged.
         */
        fun toOpenTrainingNavigationFragment(
            planId: UUID?
        ): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toNutritionDashboard(
            tabIndex: Int = 0
        ): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toRecipeDetail(
            recipeId: Long = 0,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * Both ids default to -1L, so a caller can supply either one and leave the other at -1L.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1L,
            userWorkoutId: Long = -1L
        ): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * Sorting is required, and the filters string may be null; all four values are forwarded
         * in declaration order.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        /**
         * Same parameters and defaults as the workout list action, leading to the program list
         * instead.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toNewsfeed(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)

        fun toGoPremium(): NavDirections =
            NavigationGraphDirections.toGoPremium()

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        /**
         * With no settings item, null is passed on.
         */
        fun toAccount(
            settingsItem: SettingsItem? = null
        ): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null
        ): NavDirections = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toFitnessCheck(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * When the caller gives no result view, the FITNESS_CHECK value is used.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        /**
         * The completed tab flag defaults to false, so the timeline opens without it unless the
         * caller sets it.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toDownload(): NavDirections =
            NavigationGraphDirections.toDownload()

        fun toTargetEditFragment(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * The time interval defaults to WEEK and comes first, so a positional call must give it
         * before the fullscreen flag.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        /**
         * Source is required but nullable, so callers must pass it explicitly even when it is
         * null.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)
    }
}
