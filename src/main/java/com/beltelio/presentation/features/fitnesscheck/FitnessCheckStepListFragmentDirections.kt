/*
 * Builds the NavDirections objects used to navigate away from the fitness check step list screen.
 * Each factory in the companion object but one forwards its arguments unchanged to
 * NavigationFitnessCheckDirections, so those destinations reuse that graph's actions. The
 * exception is toFitnessCheckStepDetail, which returns a ToFitnessCheckStepDetail declared here. A
 * caller hands the returned object to a NavController, which reads its actionId and arguments.
 * Default parameter values fill in any argument the caller leaves out.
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
 * The private constructor stops anyone from creating instances, so every route is reached through
 * the companion object's functions.
 */
class FitnessCheckStepListFragmentDirections private constructor() {
    companion object {
      
        /**
         * With no argument, settingsItem is passed on as null, so the destination must cope with a
         * missing item.
         */
        public fun toAccount(
            settingsItem: SettingsItem? =
                    null
        ): NavDirections = NavigationFitnessCheckDirections.toAccount(settingsItem)
        public fun toBadges(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toBadges(isFullscreen)
        public fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toChallengeDetail(challengeDetailId,
                isFullscreen)
        public fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toConversionCompleted(plan,
                isFullscreen)
        public fun toDownload(): NavDirections = NavigationFitnessCheckDirections.toDownload()
        public fun toFitnessCheck(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toFitnessCheck(isFullscreen)
        /**
         * Both parameters have defaults, so toFitnessCheckResult() opens in fullscreen with the
         * FITNESS_CHECK view.
         */
        public fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView =
                    FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationFitnessCheckDirections.toFitnessCheckResult(isFullscreen,
                fitnessCheckResultView)
        /**
         * This is the one route built locally rather than forwarded, so its action id and bundle
         * key come from ToFitnessCheckStepDetail below.
         */
        public fun toFitnessCheckStepDetail(
            isFullscreen: Boolean = true
        ): NavDirections = ToFitnessCheckStepDetail(isFullscreen)
        public fun toFitnessDashboard(
            fitnessTab: FitnessTab? =
                    null
        ): NavDirections = NavigationFitnessCheckDirections.toFitnessDashboard(fitnessTab)
        public fun toGoPremium(): NavDirections = NavigationFitnessCheckDirections.toGoPremium()
        public fun toMeasurements(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toMeasurements(isFullscreen)
        public fun toNewsfeed(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toNewsfeed(isFullscreen)
        /**
         * If tabIndex is left out, 0 is forwarded.
         */
        public fun toNutritionDashboard(
            tabIndex: Int = 0
        ): NavDirections = NavigationFitnessCheckDirections.toNutritionDashboard(tabIndex)
        public fun toNutritionEnterPoints(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toNutritionEnterPoints(isFullscreen)
        public fun toNutritionPlanSettings(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toNutritionPlanSettings(isFullscreen)
        /**
         * planId has no default, so every caller must pass it explicitly, even when the value is
         * null.
         */
        public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                NavigationFitnessCheckDirections.toOpenTrainingNavigationFragment(planId)
        /**
         * An omitted programId is forwarded as 0, not as null.
         */
        public fun toProgramDetail(
            programId: Long = 0
        ): NavDirections = NavigationFitnessCheckDirections.toProgramDetail(programId)
        /**
         * sorting is the only required argument. Without the others, the query is the empty string
         * and filters is null, so toProgramListFragment(s) forwards (s, true, "", null).
         */
        public fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationFitnessCheckDirections.toProgramListFragment(sorting,
                isFullscreen, query, filters)
        public fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationFitnessCheckDirections.toProgramSearch(isFullscreen, query)
        public fun toProgress(): NavDirections = NavigationFitnessCheckDirections.toProgress()
        public fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toPromotion(promotion, isFullscreen)
        public fun toRecipeDetail(
            recipeId: Long = 0,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toRecipeDetail(recipeId, isFullscreen)
        public fun toReminder(
            source: String?,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toReminder(source, isFullscreen)
        public fun toStatistics(
            timeInterval: StatisticsTimeInterval =
                    StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toStatistics(timeInterval, isFullscreen)
        public fun toTargetEditFragment(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toTargetEditFragment(isFullscreen)
        public fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false
        ): NavDirections = NavigationFitnessCheckDirections.toTimeline(isFullscreen,
                toCompletedTab)
        public fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = ""
        ): NavDirections = NavigationFitnessCheckDirections.toTrainingSettings(isFullscreen,
                position)
        public fun toUserBenchmarks(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toUserBenchmarks(isFullscreen)
        public fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toUserBenchmarksChart(userBenchmark,
                isFullscreen)
        /**
         * Unlike most routes here, isFullscreen defaults to false for the video screen, so
         * toVideo(url) opens it non-fullscreen.
         */
        public fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false
        ): NavDirections = NavigationFitnessCheckDirections.toVideo(videoUrl, isFullscreen)
        /**
         * Both ids default to -1 and are forwarded unchanged, so toWorkoutDetail() passes (-1,
         * -1).
         */
        public fun toWorkoutDetail(
            workoutId: Long = (-1),
            userWorkoutId: Long = (-1)
        ): NavDirections = NavigationFitnessCheckDirections.toWorkoutDetail(workoutId, userWorkoutId)
        public fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationFitnessCheckDirections.toWorkoutListNavGraph(sorting,
                isFullscreen, query, filters)
        public fun toWorkoutRecommendation(
            isFullscreen: Boolean = true
        ): NavDirections = NavigationFitnessCheckDirections.toWorkoutRecommendation(isFullscreen)
        public fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = ""
        ): NavDirections = NavigationFitnessCheckDirections.toWorkoutSearch(isFullscreen, query)
    }

    /**
     * As a data class it compares by isFullscreen alone: two instances built with the same flag
     * are equal and have the same hash code.
     */
    public data class ToFitnessCheckStepDetail(
        public val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * The action id is fixed. NavController.navigate throws IllegalArgumentException if no
         * action with this id can be reached from the current destination.
         */
        public override val actionId: Int = R.id.toFitnessCheckStepDetail

        /**
         * The getter builds a new Bundle on every read, so changing one returned bundle does not
         * affect later reads or the object itself.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, even when it holds the default, under the key
                // "isFullscreen", which must match the argument name the destination reads. For
                // example, ToFitnessCheckStepDetail(false) yields a bundle whose isFullscreen is
                // false.
                result.putBoolean("isFullscreen", this.isFullscreen)
                
                return result
            }
    }
}
