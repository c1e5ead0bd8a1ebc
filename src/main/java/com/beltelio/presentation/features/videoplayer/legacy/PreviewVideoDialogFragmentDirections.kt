/*
 * Builds navigation actions for the preview video dialog, where every function forwards its
 * arguments unchanged and in the same order to the matching NavigationGraphDirections function and
 * returns its NavDirections. No state is kept between calls, so the functions can be called in any
 * order; a caller passes the result to a NavController to perform the navigation. Defaults for
 * omitted arguments are set here, before forwarding.
 */
package com.beltelio.presentation.features.videoplayer.legacy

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
 * The private constructor stops instances from being made, so the companion functions are the only
 * way to use this class.
 */
class PreviewVideoDialogFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting settingsItem forwards null rather than some chosen item.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections {
            return NavigationGraphDirections.toAccount(settingsItem)
        }

        fun toBadges(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toBadges(isFullscreen)
        }

        /**
         * challengeDetailId has no default, so a caller must always name the challenge; only the
         * fullscreen flag can be left out.
         */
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
         * With no arguments this forwards true and FitnessCheckResultView.FITNESS_CHECK, so a
         * caller that needs another result view must pass it explicitly.
         */
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections {
            return NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)
        }

        /**
         * A null fitnessTab is the default and is passed on as is, with no tab picked here.
         */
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
         * tabIndex defaults to 0 and is forwarded without a range check, so any Int a caller gives
         * reaches NavigationGraphDirections unchanged.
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
         * planId is nullable but has no default, so every caller must pass a value, even if that
         * value is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections {
            return NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
        }

        /**
         * Calling toProgramDetail() forwards 0L as the program id, since no other id is
         * substituted here.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections {
            return NavigationGraphDirections.toProgramDetail(programId)
        }

        /**
         * sorting is the one required argument. For example, toProgramListFragment(s) forwards (s,
         * true, "", null).
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections {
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

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)
        }

        /**
         * source may be null yet has no default, so the caller must state it explicitly.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toReminder(source, isFullscreen)
        }

        /**
         * An omitted interval becomes StatisticsTimeInterval.WEEK before forwarding.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections {
            return NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
        }

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toTargetEditFragment(isFullscreen)
        }

        /**
         * toCompletedTab defaults to false, so toTimeline() forwards (true, false).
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
         * isFullscreen defaults to false here, the only function in this class whose fullscreen
         * default is not true; a caller wanting fullscreen video must pass true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections {
            return NavigationGraphDirections.toVideo(videoUrl, isFullscreen)
        }

        /**
         * Both ids default to -1 and are forwarded unchanged. For example,
         * toWorkoutDetail(workoutId = 5) forwards (5, -1).
         */
        fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections {
            return NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)
        }

        /**
         * Takes the same parameters and defaults as toProgramListFragment, but forwards them to
         * the workout list action instead.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections {
            return NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
        }

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections {
            return NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)
        }

        /**
         * query defaults to an empty string and is forwarded without trimming or other changes.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections {
            return NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
        }
    }
}
