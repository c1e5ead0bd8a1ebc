/*
 * Exposes navigation actions under the program detail activity's name. Each action forwards its
 * arguments unchanged to the matching NavigationGraphDirections factory and returns that factory's
 * NavDirections, which can be passed to NavController.navigate. The default argument values are
 * declared here, so a caller that omits an argument gets the value written in this file. Nothing
 * is validated or transformed on the way through.
 */
package com.beltelio.presentation.features.program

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
 * The private constructor means no instance is ever made, so every action is reached through the
 * companion object, as in ProgramDetailActivityDirections.toBadges().
 */
class ProgramDetailActivityDirections private constructor() {
    companion object {
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload(): NavDirections =
            NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        /**
         * Both arguments have defaults, so a bare call yields a fullscreen destination with the
         * FITNESS_CHECK result view.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium(): NavDirections =
            NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        /**
         * An omitted tabIndex forwards 0, and there is no range check here, so an out-of-range
         * index reaches the destination as given.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * Unlike most entries, planId has no default and must be given explicitly, though null is
         * accepted and forwarded as is.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * With no argument, the programId sent to the graph is 0.
         */
        fun toProgramDetail(programId: Long = 0): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * Sorting is the only required argument. An omitted query forwards an empty string and
         * omitted filters forward null, the same defaults that toWorkoutListNavGraph uses.
         */
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress(): NavDirections =
            NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source has no default and may be null; it is forwarded unchanged alongside the
         * fullscreen flag.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * By default the timeline opens fullscreen with toCompletedTab false; pass true to request
         * the completed tab instead.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * This is the only action here whose isFullscreen defaults to false, so toVideo(url)
         * requests a non-fullscreen destination unless true is passed.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both ids default to -1, so toWorkoutDetail() forwards (-1, -1) and
         * toWorkoutDetail(workoutId = 7) forwards (7, -1); the values are not checked here.
         */
        fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null): NavDirections =
            NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }
}
