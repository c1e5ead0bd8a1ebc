/*
 * Builds the navigation targets reachable from the add-vital-measurement screen as NavDirections
 * objects, each pairing a navigation action id with an argument Bundle. Most companion functions
 * forward their arguments and defaults unchanged to NavigationGraphDirections. Three of them
 * (measurement help, vital measurement chart and weight help) instead construct the data classes
 * declared below. Those classes build a new Bundle each time arguments is read, keyed by parameter
 * name, so the destination must read the same key strings. Nothing here holds state; each call
 * returns a new object.
 */
package com.beltelio.presentation.features.progress.measurement.edit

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
import beltelio.rest.dto.common.Gender
import java.io.Serializable
import java.util.UUID

/**
 * The private constructor leaves the companion functions as the only entry points; the nested data
 * classes can still be built directly.
 */
class AddVitalMeasurementFragmentDirections private constructor() {
    companion object {
        fun toAccount(settingsItem: SettingsItem? = null) =
            NavigationGraphDirections.toAccount(settingsItem)

        fun toBadges(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload() =
            NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK) =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null) =
            NavigationGraphDirections.toFitnessDashboard(fitnessTab)

        fun toGoPremium() =
            NavigationGraphDirections.toGoPremium()

        /**
         * Unlike most neighbours, this returns a local ToMeasurementHelp, so its action id and
         * bundle keys come from that class.
         */
        fun toMeasurementHelp(
            cardType: VitalMeasurementCardType,
            gender: Gender,
            isFullscreen: Boolean = true
        ): NavDirections = ToMeasurementHelp(
            cardType, gender, isFullscreen
        )

        fun toMeasurements(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0) =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId has no default, so callers must pass it explicitly even when it is null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?) =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        /**
         * The default of 0 is forwarded as is; nothing here checks that the id refers to a real
         * program.
         */
        fun toProgramDetail(programId: Long = 0) =
            NavigationGraphDirections.toProgramDetail(programId)

        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress() =
            NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        /**
         * source is nullable but has no default, so every caller must decide it.
         */
        fun toReminder(source: String?, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false) =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = "") =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * This is the only function here whose isFullscreen defaults to false; the others that
         * take it default to true.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Returns a local ToVitalMeasurementChart, which puts only cardType and isFullscreen in
         * the bundle.
         */
        fun toVitalMeasurementChart(
            cardType: VitalMeasurementCardType,
            isFullscreen: Boolean = true
        ): NavDirections = ToVitalMeasurementChart(
            cardType, isFullscreen
        )

        fun toWeightHelp(isFullscreen: Boolean = true): NavDirections =
            ToWeightHelp(
                isFullscreen
            )

        /**
         * Both ids default to -1 and are forwarded unchanged; this function does not check which
         * of them is set.
         */
        fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1) =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) =
            NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }

    /**
     * Data class equality and hashing cover cardType, gender and isFullscreen only, because
     * actionId is a body property and not a constructor parameter.
     */
    data class ToMeasurementHelp(
        val cardType: VitalMeasurementCardType,
        val gender: Gender,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * Fixed per class, so every instance targets the same navigation action whatever its
         * arguments.
         */
        override val actionId: Int = R.id.toMeasurementHelp

        /**
         * A getter rather than a stored value, so every read allocates a new Bundle and edits to
         * one result never leak into later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test checks the declared class, not the instance, so every call takes the
                // same branch. A Kotlin enum extends java.lang.Enum, which implements
                // Serializable, so an enum that is not Parcelable goes to putSerializable.
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    result.putParcelable("cardType", cardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    result.putSerializable("cardType", cardType as Serializable)
                } else {
                    // Thrown only when arguments is read, usually at navigation time, not when the
                    // object is constructed.
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Gender goes through the same Parcelable-then-Serializable choice as cardType,
                // under the key "gender".
                if (Parcelable::class.java.isAssignableFrom(Gender::class.java)) {
                    result.putParcelable("gender", gender as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Gender::class.java)) {
                    result.putSerializable("gender", gender as Serializable)
                } else {
                    throw UnsupportedOperationException(Gender::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Stored as a primitive boolean, so the receiver must read it with a boolean
                // getter under the exact key "isFullscreen".
                result.putBoolean("isFullscreen", isFullscreen)
                return result
            }
    }

    /**
     * Carries the same cardType handling as ToMeasurementHelp but no gender.
     */
    data class ToVitalMeasurementChart(
        val cardType: VitalMeasurementCardType,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toVitalMeasurementChart

        /**
         * For example, ToVitalMeasurementChart(type) with the default yields a bundle holding
         * cardType and isFullscreen = true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    result.putParcelable("cardType", cardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
                    result.putSerializable("cardType", cardType as Serializable)
                } else {
                    throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFullscreen", isFullscreen)
                return result
            }
    }

    /**
     * Holds only the fullscreen flag, so its bundle needs no type checks and cannot throw.
     */
    data class ToWeightHelp(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toWeightHelp

        /**
         * For example, ToWeightHelp(false).arguments holds just isFullscreen = false.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", isFullscreen)
                return result
            }
    }
}
