/*
 * Lists the destinations reachable from the program-completed survey screen, each as a function
 * that returns a NavDirections for a navigation call. Every function forwards its arguments,
 * unchanged and in the same order, to the matching function of NavigationGraphDirections, so the
 * destination and its argument handling are decided there. What this object adds is the set of
 * default values a caller may leave out. The private constructor allows no instances, so callers
 * use only the companion functions.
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

class ProgramCompletedSurveyFragmentDirections private constructor() {
    companion object {
        /**
         * A null settingsItem is the default and is passed through as null, not replaced.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections {
            return NavigationGraphDirections.toAccount(settingsItem)
        }

        fun toBadges(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toBadges(isFullscreen)
        }

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)
        }

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)
        }

        fun toDownload(): NavDirections {
            return NavigationGraphDirections.toDownload()
        }

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toFitnessCheck(isFullscreen)
        }

        /**
         * With no arguments this passes (true, FitnessCheckResultView.FITNESS_CHECK) on to the
         * graph.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections {
            return NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)
        }

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections {
            return NavigationGraphDirections.toFitnessDashboard(fitnessTab)
        }

        fun toGoPremium(): NavDirections {
            return NavigationGraphDirections.toGoPremium()
        }

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toMeasurements(isFullscreen)
        }

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toNewsfeed(isFullscreen)
        }

        /**
         * The default tabIndex of 0 is forwarded as given, so toNutritionDashboard() and
         * toNutritionDashboard(0) give the same directions.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections {
            return NavigationGraphDirections.toNutritionDashboard(tabIndex)
        }

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)
        }

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)
        }

        /**
         * planId has no default, so the caller must pass a UUID or an explicit null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections {
            return NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
        }

        /**
         * Omitting programId passes 0; the value gets no check here, so any Long, including 0 or a
         * negative one, goes on to the graph.
         */
        fun toProgramDetail(programId: Long = 0): NavDirections {
            return NavigationGraphDirections.toProgramDetail(programId)
        }

        /**
         * Only sorting is required: toProgramListFragment(sorting) forwards (sorting, true, "",
         * null).
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections {
            return NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)
        }

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections {
            return NavigationGraphDirections.toProgramSearch(isFullscreen, query)
        }

        fun toProgress(): NavDirections {
            return NavigationGraphDirections.toProgress()
        }

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toPromotion(promotion, isFullscreen)
        }

        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)
        }

        /**
         * source may be null but has no default, so callers must state it.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toReminder(source, isFullscreen)
        }

        /**
         * The interval defaults to StatisticsTimeInterval.WEEK, so toStatistics() forwards (WEEK,
         * true).
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
        }

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toTargetEditFragment(isFullscreen)
        }

        /**
         * toTimeline() forwards (true, false); set toCompletedTab to true to pass that flag on to
         * the timeline destination.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections {
            return NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)
        }

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections {
            return NavigationGraphDirections.toTrainingSettings(isFullscreen, position)
        }

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toUserBenchmarks(isFullscreen)
        }

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)
        }

        /**
         * This is the one function here whose isFullscreen defaults to false; a bare toVideo(url)
         * forwards (url, false).
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections {
            return NavigationGraphDirections.toVideo(videoUrl, isFullscreen)
        }

        /**
         * Both ids default to -1, so toWorkoutDetail() forwards (-1, -1) and toWorkoutDetail(5)
         * forwards (5, -1).
         */
        fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections {
            return NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)
        }

        /**
         * Takes the same parameters and defaults as toProgramListFragment and forwards them to the
         * workout list graph.
         */
        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections {
            return NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
        }

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)
        }

        /**
         * query defaults to an empty string rather than null, so the graph always gets a non-null
         * String.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections {
            return NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
        }
    }
}
