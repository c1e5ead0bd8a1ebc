/*
 * Builds navigation actions (NavDirections) for the vital measurement chart screen. One nested
 * data class produces the add-measurement action and encodes its own arguments into a Bundle.
 * Every other factory in the companion forwards its arguments to NavigationGraphDirections, which
 * supplies the graph-wide actions. Callers receive a NavDirections value to hand to a navigation
 * controller, and nothing is kept between calls.
 */
package com.beltelio.presentation.features.progress.measurement.chart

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
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.io.Serializable
import java.util.UUID

/**
 * The private constructor prevents instances of the outer class, so callers reach only the
 * companion factories and the nested action type.
 */
class VitalMeasurementChartFragmentDirections private constructor() {

    /**
     * Being a data class, two actions with equal cardType and flags compare equal. The defaults
     * here match those in the companion factory, so both routes yield the same arguments when
     * flags are omitted.
     */
    data class ToAddVitalMeasurement(
        val cardType: VitalMeasurementCardType,
        val isFullscreen: Boolean = true,
        val isRedirectToChart: Boolean = false,
    ) : NavDirections {
        /**
         * Read through a getter, so the resource id is returned on every access and no copy is
         * stored in the instance.
         */
        override val actionId: Int get() = R.id.toAddVitalMeasurement

        /**
         * A new Bundle is built on each read of this property, so changing a returned Bundle does
         * not alter what later reads produce.
         */
        override val arguments: Bundle get() =
            Bundle().let { bundleBuilder ->
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    bundleBuilder.putParcelable("cardType", this.cardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    bundleBuilder.putSerializable("cardType", this.cardType as Serializable)
                } else {
                    // This failure is raised when the arguments are read, not when the action is
                    // constructed, so a bad card type surfaces only when navigation asks for the
                    // Bundle.
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both booleans are always written, even at their default values, so the Bundle
                // holds the keys "isFullscreen" and "isRedirectToChart" in every case. The key
                // strings equal the property names.
                bundleBuilder.putBoolean("isFullscreen", this.isFullscreen)
                bundleBuilder.putBoolean("isRedirectToChart", this.isRedirectToChart)
                bundleBuilder
            }
    }

    /**
     * Apart from toAddVitalMeasurement, each factory forwards its named arguments unchanged to
     * NavigationGraphDirections and repeats the same parameter names. Changing a default here
     * affects only callers that go through this class.
     */
    companion object {
        fun toAccount(
            settingsItem: SettingsItem? = null
        ): NavDirections = NavigationGraphDirections.toAccount(settingsItem = settingsItem)

        /**
         * The only action defined locally; it wraps the three values in a ToAddVitalMeasurement,
         * and that object produces the Bundle when it is read.
         */
        fun toAddVitalMeasurement(
            cardType: VitalMeasurementCardType,
            isFullscreen: Boolean = true,
            isRedirectToChart: Boolean = false,
        ): NavDirections = ToAddVitalMeasurement(cardType = cardType, isFullscreen = isFullscreen,
                isRedirectToChart = isRedirectToChart)

        fun toBadges(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toBadges(isFullscreen = isFullscreen)

        fun toChallengeDetail(
            challengeDetailId: String,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId = challengeDetailId,
                isFullscreen = isFullscreen)

        fun toConversionCompleted(
            plan: Plan,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toConversionCompleted(plan = plan, isFullscreen = isFullscreen)

        fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toFitnessCheck(isFullscreen = isFullscreen)

        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen = isFullscreen,
                fitnessCheckResultView = fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
                NavigationGraphDirections.toFitnessDashboard(fitnessTab = fitnessTab)

        fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toMeasurements(isFullscreen = isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNewsfeed(isFullscreen = isFullscreen)

        /**
         * With no argument, tabIndex is 0.
         */
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
                NavigationGraphDirections.toNutritionDashboard(tabIndex = tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNutritionEnterPoints(isFullscreen = isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toNutritionPlanSettings(isFullscreen = isFullscreen)

        /**
         * planId is nullable but has no default, so every caller must pass a value explicitly,
         * even if that value is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                NavigationGraphDirections.toOpenTrainingNavigationFragment(planId = planId)

        /**
         * programId defaults to 0L when it is omitted.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections =
                NavigationGraphDirections.toProgramDetail(programId = programId)

        /**
         * Only sorting is required. When omitted, query is the empty string and filters is null,
         * and all four values are passed through as given.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting = sorting,
                isFullscreen = isFullscreen, query = query, filters = filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                NavigationGraphDirections.toProgramSearch(isFullscreen = isFullscreen, query = query)

        fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toPromotion(promotion = promotion, isFullscreen = isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toRecipeDetail(recipeId = recipeId, isFullscreen = isFullscreen)

        /**
         * source is nullable with no default, so callers must state it, even as null; only
         * isFullscreen may be omitted.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toReminder(source = source, isFullscreen = isFullscreen)

        /**
         * When omitted, timeInterval is StatisticsTimeInterval.WEEK and isFullscreen is true.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ): NavDirections = NavigationGraphDirections.toStatistics(timeInterval = timeInterval, isFullscreen =
                isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toTargetEditFragment(isFullscreen = isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
                NavigationGraphDirections.toTimeline(isFullscreen = isFullscreen, toCompletedTab = toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
                NavigationGraphDirections.toTrainingSettings(isFullscreen = isFullscreen, position = position)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toUserBenchmarks(isFullscreen = isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toUserBenchmarksChart(userBenchmark = userBenchmark, isFullscreen =
                isFullscreen)

        /**
         * Unlike most factories here, isFullscreen defaults to false, so toVideo(url) requests a
         * non-fullscreen destination unless told otherwise.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                NavigationGraphDirections.toVideo(videoUrl = videoUrl, isFullscreen = isFullscreen)

        /**
         * Both ids default to -1L. So toWorkoutDetail(workoutId = 5L) forwards workoutId 5 and
         * userWorkoutId -1.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
                NavigationGraphDirections.toWorkoutDetail(workoutId = workoutId, userWorkoutId = userWorkoutId)

        /**
         * The parameter list matches toProgramListFragment, but these values are forwarded to the
         * workout list action instead.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting = sorting,
                isFullscreen = isFullscreen, query = query, filters = filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
                NavigationGraphDirections.toWorkoutRecommendation(isFullscreen = isFullscreen)

        /**
         * With no arguments, this forwards isFullscreen true and an empty query.
         */
        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                NavigationGraphDirections.toWorkoutSearch(isFullscreen = isFullscreen, query = query)
    }
}
