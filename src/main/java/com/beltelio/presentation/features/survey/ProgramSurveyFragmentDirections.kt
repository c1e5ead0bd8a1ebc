/*
 * Builds navigation actions by forwarding each call unchanged to the same-named factory on
 * NavigationGraphDirections and returning its NavDirections. The class holds no state and cannot
 * be instantiated, so the companion functions are the only entry point. Defaults are supplied at
 * this layer, letting callers omit most arguments. Every isFullscreen default is true except in
 * toVideo, where it is false.
 */
package com.beltelio.presentation.features.survey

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
 * The private constructor leaves the companion functions as the only way to reach these actions.
 */
class ProgramSurveyFragmentDirections private constructor() {
    /**
     * Silences the IDE duplicate-code inspection for the many near-identical one-line forwarding
     * bodies below.
     */
    @Suppress("DuplicatedCode")
    companion object {
        /**
         * A null settingsItem, the default, is passed through unchanged; this layer substitutes no
         * value.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toBadges(isFullscreen = isFullscreen)

        /**
         * challengeDetailId has no default and is forwarded positionally ahead of isFullscreen, so
         * the target's parameter order must match.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toFitnessCheck(
            isFullscreen = isFullscreen
        )

        /**
         * Both arguments are forwarded positionally. FitnessCheckResultView.FITNESS_CHECK is used
         * when no view is given.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen = isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * tabIndex defaults to 0 and is passed by name. No range check happens here, so a value
         * such as 5 is forwarded as is.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0
        ): NavDirections = NavigationGraphDirections.toNutritionDashboard(
            tabIndex = tabIndex
        )

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId has no default but is nullable, so callers must pass null explicitly rather than
         * omit it.
         */
        fun toOpenTrainingNavigationFragment(
            planId: UUID?
        ): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(
            planId = planId
        )

        /**
         * programId defaults to 0L when omitted, and this function does not reject that value.
         */
        fun toProgramDetail(
            programId: Long = 0L
        ): NavDirections = NavigationGraphDirections.toProgramDetail(
            programId = programId
        )

        /**
         * query and filters are both string types and are forwarded positionally, so a swapped
         * order in the target would still compile. Only sorting is required.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen = isFullscreen, query = query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        /**
         * recipeId falls back to 0L, the same default used by toProgramDetail.
         */
        fun toRecipeDetail(
            recipeId: Long = 0L,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toRecipeDetail(
            recipeId = recipeId,
            isFullscreen = isFullscreen
        )

        /**
         * source is required but nullable, and it comes before isFullscreen in the forwarded call.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * With no arguments, this requests StatisticsTimeInterval.WEEK in fullscreen.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toTargetEditFragment(
            isFullscreen = isFullscreen
        )

        /**
         * Two Boolean flags are forwarded positionally, so their order must match the target's.
         * The defaults give fullscreen with toCompletedTab false.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * Both values are forwarded positionally, a Boolean followed by a String.
         */
        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(
            userBenchmark, isFullscreen
        )

        /**
         * This is the one isFullscreen default in this class that is false. videoUrl is forwarded
         * without any validation.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections = NavigationGraphDirections.toVideo(
            videoUrl = videoUrl,
            isFullscreen = isFullscreen
        )

        /**
         * Both ids default to -1L, and this function forwards whatever pair it receives, including
         * both left at -1L.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1L,
            userWorkoutId: Long = -1L
        ): NavDirections = NavigationGraphDirections.toWorkoutDetail(
            workoutId = workoutId,
            userWorkoutId = userWorkoutId
        )

        /**
         * Takes the same parameters as toProgramListFragment and forwards them positionally in the
         * same way.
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
            NavigationGraphDirections.toWorkoutRecommendation(
                isFullscreen = isFullscreen
            )

        /**
         * Both values are passed by name, so the target's parameter order does not matter here.
         */
        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationGraphDirections.toWorkoutSearch(
            isFullscreen = isFullscreen,
            query = query
        )
    }
}
