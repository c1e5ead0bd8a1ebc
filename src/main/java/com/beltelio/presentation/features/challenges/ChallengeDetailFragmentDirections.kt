/*
 * Builds NavDirections for leaving the challenge detail screen by forwarding each call, with the
 * same arguments in the same order, to the matching global action in NavigationGraphDirections.
 * Nothing is stored and no call depends on another, so the functions can be called in any order.
 * Their only addition is Kotlin default values, which let callers leave arguments out. Most
 * destinations default isFullscreen to true, so a caller that wants the other variant must pass
 * false.
 */
package com.beltelio.presentation.features.challenges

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
 * The private constructor leaves the companion object as the only entry point; the class itself is
 * never instantiated.
 */
class ChallengeDetailFragmentDirections private constructor() {
    companion object {
        /**
         * settingsItem defaults to null and is passed on as null when omitted.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * challengeDetailId has no default, so a caller must always name the challenge, even when
         * moving from one challenge detail to another.
         */
        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * Both parameters have defaults, so toFitnessCheckResult() forwards (true,
         * FitnessCheckResultView.FITNESS_CHECK); pass another FitnessCheckResultView value to
         * request a different view.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * tabIndex defaults to 0 and is forwarded unchanged; no range check happens here.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable but has no default, so callers must pass either a UUID or an explicit
         * null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toProgramDetail(programId: Long = 0L): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Only sorting is required; for example, toProgramListFragment(sorting) forwards (sorting,
         * true, "", null).
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable but has no default, so callers must supply it, even if the value is
         * null.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * timeInterval defaults to StatisticsTimeInterval.WEEK when omitted.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * toCompletedTab defaults to false independently of isFullscreen; for example,
         * toTimeline(toCompletedTab = true) forwards (true, true).
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * position defaults to an empty string and is forwarded as given.
         */
        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * isFullscreen defaults to false here, the only function in this object with that default,
         * so a caller wanting the fullscreen variant must pass true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Each omitted id is forwarded as -1L; for example, toWorkoutDetail(workoutId = 42) sends
         * (42, -1).
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        /**
         * Takes the same arguments with the same defaults as toProgramListFragment, but forwards
         * them to the workout list graph action.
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
         * query defaults to an empty string, matching toProgramSearch.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
