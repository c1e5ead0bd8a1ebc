/*
 * Supplies NavDirections for every route out of the fitness check screen. Each companion function
 * passes its arguments, with the defaults declared here, to the function of the same name in
 * NavigationFitnessCheckDirections. The one exception is toFitnessCheckStepList, which builds the
 * nested ToFitnessCheckStepList itself. That nested class pairs a fixed action id with a Bundle
 * that holds its single flag. No state is kept, and each call returns a new directions object.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle

import androidx.navigation.NavDirections

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation

import de.beltelio.app.beltelio.NavigationFitnessCheckDirections
import de.beltelio.app.beltelio.R

import java.util.UUID

/**
 * The private constructor means callers cannot create an instance, so the companion functions are
 * the only way in.
 */
class FitnessCheckFragmentDirections private constructor() {
    companion object {
        fun toGoPremium(): NavDirections {
            return NavigationFitnessCheckDirections.toGoPremium()
        }

        /**
         * isFullscreen defaults to true here, as it does in most functions below, and is passed on
         * unchanged.
         */
        fun toBadges(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toBadges(
                isFullscreen
            )
        }

        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections {
            return NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)
        }

        fun toFitnessCheck(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toFitnessCheck(
                isFullscreen
            )
        }

        /**
         * Unlike its neighbours, this returns the locally defined ToFitnessCheckStepList rather
         * than a delegated direction, so its action id and argument key are kept by hand in this
         * file.
         */
        fun toFitnessCheckStepList(
            isFullscreen: Boolean = true
        ): NavDirections {
            return ToFitnessCheckStepList(
                isFullscreen
            )
        }

        /**
         * Called with no arguments, this opens the result in fullscreen with FITNESS_CHECK; pass
         * another FitnessCheckResultView value to open a different view on the same destination.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
         ): NavDirections {
            return NavigationFitnessCheckDirections.toFitnessCheckResult(
                isFullscreen,
                fitnessCheckResultView
            )
        }

        /**
         * A null fitnessTab is the default and is passed on as it is.
         */
        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections {
            return NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)
        }

        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toChallengeDetail(
                challengeDetailId,
                isFullscreen
            )
        }

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toConversionCompleted(plan,
                isFullscreen
            )
        }

        fun toDownload(): NavDirections {
            return NavigationFitnessCheckDirections.toDownload()
        }

        /**
         * toVideo is the only function here whose isFullscreen defaults to false, so callers that
         * want fullscreen must pass true.
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections {
            return NavigationFitnessCheckDirections.toVideo(
                videoUrl,
                isFullscreen
            )
        }

        fun toAccount(
            settingsItem: SettingsItem? = null
        ): NavDirections {
            return NavigationFitnessCheckDirections.toAccount(
                settingsItem
            )
        }

        fun toMeasurements(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toMeasurements(
                isFullscreen
            )
        }

        fun toNewsfeed(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toNewsfeed(
                isFullscreen
            )
        }

        /**
         * tabIndex defaults to 0 and is not range-checked here, so any index reaches the
         * destination unchanged.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0
        ): NavDirections {
            return NavigationFitnessCheckDirections.toNutritionDashboard(
                tabIndex
            )
        }

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toNutritionEnterPoints(
                isFullscreen
            )
        }

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toNutritionPlanSettings(
                isFullscreen
            )
        }

        /**
         * programId defaults to 0 and is not validated, so a caller that leaves it out navigates
         * with 0.
         */
        fun toProgramDetail(
            programId: Long = 0
        ): NavDirections {
            return NavigationFitnessCheckDirections.toProgramDetail(
                programId
            )
        }

        /**
         * sorting is required, query defaults to an empty string and filters defaults to null; all
         * four are passed in the order the delegated function takes them.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections {
            return NavigationFitnessCheckDirections.toProgramListFragment(
                sorting,
                isFullscreen,
                query,
                filters
            )
        }

        /**
         * Takes the same parameters and defaults as toProgramListFragment, but targets the workout
         * list graph.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections {
            return NavigationFitnessCheckDirections.toWorkoutListNavGraph(
                sorting,
                isFullscreen,
                query,
                filters
            )
        }

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toPromotion(
                promotion,
                isFullscreen
                )
        }

        /**
         * recipeId defaults to 0, as programId does, and is passed on without checks.
         */
        fun toRecipeDetail(
            recipeId: Long = 0,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toRecipeDetail(
                recipeId, isFullscreen
            )
        }

        /**
         * source has no default and may be null; it is passed on as it is.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toReminder(
                source, isFullscreen
            )
        }

        /**
         * Called with no arguments, this opens statistics on the WEEK interval in fullscreen.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toStatistics(
                timeInterval, isFullscreen
            )
        }

        fun toTargetEditFragment(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toTargetEditFragment(
                isFullscreen
            )
        }

        /**
         * The two flags are independent: toTimeline() passes true and false, and
         * toTimeline(toCompletedTab = true) passes true for both.
         */
        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections {
            return NavigationFitnessCheckDirections.toTimeline(
                isFullscreen, toCompletedTab
            )
        }

        /**
         * Both ids default to -1 and are passed on untouched, so either one can be left out.
         */
        fun toWorkoutDetail(
            workoutId: Long = -1,
            userWorkoutId: Long = -1
        ): NavDirections {
            return NavigationFitnessCheckDirections.toWorkoutDetail(
                workoutId,
                userWorkoutId
            )
        }

        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections {
            return NavigationFitnessCheckDirections.toWorkoutSearch(
                isFullscreen,
                query
            )
        }

        fun toWorkoutRecommendation(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toWorkoutRecommendation(
                isFullscreen
            )
        }

        fun toProgress(): NavDirections {
            return NavigationFitnessCheckDirections.toProgress()
        }

        /**
         * position defaults to an empty string and is passed after isFullscreen, in that order.
         */
        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = ""
        ): NavDirections {
            return NavigationFitnessCheckDirections.toTrainingSettings(
                isFullscreen, position
            )
        }

        fun toUserBenchmarks(
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toUserBenchmarks(
                isFullscreen
            )
        }

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationFitnessCheckDirections.toUserBenchmarksChart(
                userBenchmark, isFullscreen
            )
        }

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections {
            return NavigationFitnessCheckDirections.toProgramSearch(
                isFullscreen,
                query
            )
        }
    }

    /**
     * Hand-written NavDirections for the step list; because it is a data class, two instances with
     * the same flag compare equal.
     */
    data class ToFitnessCheckStepList(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * Navigation resolves this id against the current graph, and navigate throws if it cannot
         * find the id there.
         */
        override val actionId: Int = R.id.toFitnessCheckStepList

        /**
         * This is a getter, so every read builds a new Bundle from the current flag instead of
         * sharing one instance.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The key must match the argument name declared for the destination, because
                    // the destination reads the flag back under this key.
                    putBoolean("isFullscreen", isFullscreen)
                }
            }
    }
}
