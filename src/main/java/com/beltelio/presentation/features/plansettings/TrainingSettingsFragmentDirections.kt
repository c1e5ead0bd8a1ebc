/*
 * Builds NavDirections objects for the destinations offered from the training settings screen.
 * Every factory in the companion except toProgramSurvey forwards its arguments unchanged to
 * NavigationGraphDirections. toProgramSurvey instead returns the locally defined ToProgramSurvey,
 * whose action id comes from R.id and whose argument Bundle is assembled each time it is read.
 * Callers hand the returned object to navigation, which reads actionId and arguments from it.
 */
package com.beltelio.presentation.features.plansettings

import android.os.Bundle
import android.os.Parcelable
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
import de.beltelio.app.beltelio.R
import java.io.Serializable
import java.util.UUID

/**
 * The private constructor means the class is never instantiated; it serves only as a namespace for
 * its companion factories.
 */
class TrainingSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * A null settingsItem, which is the default, is passed onward as is, so the destination
         * receives no settings item.
         */
        fun toAccount(
            settingsItem: SettingsItem? = null,
        ): NavDirections = NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toBadges(isFullscreen)

        /**
         * challengeDetailId has no default, so callers must always supply one; only isFullscreen
         * may be omitted.
         */
        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId,
            isFullscreen)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK,
        ): NavDirections =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null,
        ): NavDirections = NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * tabIndex defaults to 0, so toNutritionDashboard() forwards 0.
         */
        fun toNutritionDashboard(
            tabIndex: Int = 0,
        ): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId is nullable yet has no default, so callers must pass it explicitly, even when the
         * value is null.
         */
        fun toOpenTrainingNavigationFragment(
            planId: UUID?,
        ): NavDirections = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * programId defaults to 0L, so toProgramDetail() forwards 0L rather than leaving the
         * argument out.
         */
        fun toProgramDetail(
            programId: Long = 0L,
        ): NavDirections = NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is the only required argument; the empty query and null filters are forwarded
         * unchanged, so toProgramListFragment(s) passes (s, true, "", null).
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen,
            query, filters)

        fun toProgramSearch(
            isFullscreen: Boolean = true,
            query: String = "",
        ): NavDirections = NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        /**
         * Unlike its neighbours, this factory builds a ToProgramSurvey directly instead of
         * delegating, so its action id and Bundle keys are set in this file.
         */
        fun toProgramSurvey(
            plan: Plan,
            isFullscreen: Boolean = true,
        ): NavDirections = ToProgramSurvey(plan, isFullscreen)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(
            promotion: PromotionPresentation,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(
            recipeId: Long = 0L,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable and has no default, so each caller must state it, null included.
         */
        fun toReminder(
            source: String?,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * timeInterval defaults to StatisticsTimeInterval.WEEK, so toStatistics() forwards (WEEK,
         * true).
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        fun toTimeline(
            isFullscreen: Boolean = true,
            toCompletedTab: Boolean = false,
        ): NavDirections = NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        /**
         * position defaults to the empty string, the same value TrainingSettingsFragmentArgs falls
         * back to when the key is absent.
         */
        fun toTrainingSettings(
            isFullscreen: Boolean = true,
            position: String = "",
        ): NavDirections = NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(
            userBenchmark: UserBenchmark,
            isFullscreen: Boolean = true,
        ): NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark,
            isFullscreen)

        /**
         * isFullscreen defaults to false here, while every other factory that takes it defaults it
         * to true, so toVideo(url) forwards (url, false).
         */
        fun toVideo(
            videoUrl: String,
            isFullscreen: Boolean = false,
        ): NavDirections = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1L, so toWorkoutDetail() forwards (-1L, -1L).
         */
        fun toWorkoutDetail(
            workoutId: Long = -1L,
            userWorkoutId: Long = -1L,
        ): NavDirections = NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null,
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen,
            query, filters)

        fun toWorkoutRecommendation(
            isFullscreen: Boolean = true,
        ): NavDirections =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(
            isFullscreen: Boolean = true,
            query: String = "",
        ): NavDirections = NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }

    /**
     * Holds the survey's plan and fullscreen flag; because it is a data class, two instances with
     * equal plan and flag compare equal.
     */
    data class ToProgramSurvey(
        public val plan: Plan,
        public val isFullscreen: Boolean = true,
    ) : NavDirections {
        /**
         * The action id is a fixed value taken from R.id and does not depend on the
         * arguments.
         */
        public override val actionId: Int = R.id.toProgramSurvey

        /**
         * The value is computed on every read: each access builds a new Bundle holding "plan" and
         * "isFullscreen".
         */
        public override val arguments: Bundle
            @Suppress("CanBeVal", "UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The storage form is chosen at runtime from Plan's declared type, and Parcelable
                // is tried first, so a Plan that implements both interfaces is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
                    result.putParcelable("plan", this.plan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Plan::class.java)) {
                    result.putSerializable("plan", this.plan as Serializable)
                } else {
                    // If Plan implements neither interface, every read of arguments throws, rather
                    // than navigating with the plan missing.
                    throw
                            UnsupportedOperationException(Plan::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                }
                // isFullscreen is always written, so the destination receives it even when the
                // default true was used.
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }
}
