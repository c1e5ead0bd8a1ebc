/*
 * Exposes the navigation actions reachable from the newsfeed screen as NavDirections. Each
 * function passes its arguments unchanged to the matching NavigationGraphDirections factory, so
 * the destination and its argument packing are defined there. A caller takes the returned
 * direction and hands it to a NavController, and the class holds no state. Because every argument
 * is forwarded explicitly, the default values declared here, not any defaults in the graph, decide
 * what a destination receives when the caller leaves an argument out.
 */
package com.beltelio.presentation.features.newsfeed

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
 * The private constructor blocks instantiation, so only the companion functions are usable.
 */
class NewsfeedFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting settingsItem forwards null to the account destination.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * challengeDetailId has no default, so every caller must supply it.
         */
        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections
            = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * Without arguments, this opens the fitness check result in fullscreen using the
         * FITNESS_CHECK view.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(
            isFullscreen, fitnessCheckResultView
        )

        /**
         * A null fitnessTab is forwarded as is and leaves the tab choice to the dashboard.
         */
        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections
            = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * A tabIndex of 0 selects the first tab when the caller gives none.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so callers must pass null explicitly when there
         * is no plan.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * The default programId of 0L is passed through whenever the caller does not give an id.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is required; with no other arguments the list opens fullscreen with an empty
         * query and null filters.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(
            sorting, isFullscreen, query, filters
        )

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections
            = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source may be null but has no default, so callers must state it.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * When no interval is given, statistics open on a WEEK interval.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * toCompletedTab defaults to false, so the timeline opens on its default tab unless asked
         * otherwise.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = ""
        ): NavDirections = NavigationGraphDirections.toTrainingSettings(
            isFullscreen, position
        )

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(
            userBenchmark, isFullscreen
        )

        /**
         * This is the only function here whose isFullscreen defaults to false; every other
         * isFullscreen parameter defaults to true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1, unlike the 0L defaults used for program and recipe ids; for
         * example, toWorkoutDetail(workoutId = 5) forwards 5 and -1.
         */
        fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * This takes the same parameters and defaults as toProgramListFragment but forwards them
         * to the workout list graph.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(
            sorting, isFullscreen, query, filters
        )

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        /**
         * With no arguments this opens workout search fullscreen with an empty query.
         */
        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
