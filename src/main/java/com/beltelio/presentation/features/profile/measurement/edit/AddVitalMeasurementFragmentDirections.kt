/*
 * Builds the navigation actions that can be taken from the add-measurement screen. Two actions
 * belong to this class: ToWeightHelp and ToMeasurementHelp keep their arguments as data-class
 * fields. They turn those fields into a Bundle only when the navigation component reads arguments,
 * and pair it with the action's R.id. All other companion functions pass straight through to
 * NavigationGraphDirections, so global actions are reached through this class with the same call
 * shape. The private constructor means the class is used only through its companion and its nested
 * types.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType

import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

import beltelio.rest.dto.common.Gender

import java.io.Serializable
import java.util.UUID

@Suppress("unused")
class AddVitalMeasurementFragmentDirections private constructor() {
  /**
   * Help action for weight. Its Bundle holds only isFullscreen, which is true when the caller
   * gives no value.
   */
  data class ToWeightHelp(
    val isFullscreen: Boolean = true
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.toWeightHelp

    /**
     * A new Bundle is built on every read, so a caller can change the one it gets without
     * affecting the action.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * Help action for one measurement card and the user's gender. The three keys written below must
   * match the names the destination reads.
   */
  data class ToMeasurementHelp(
    val cardType: VitalMeasurementCardType,
    val gender: Gender,
    val isFullscreen: Boolean = true
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.toMeasurementHelp

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each argument is written as Parcelable or as Serializable, checked in that order, based
        // on what its class implements. A class that implements neither throws here, before any
        // navigation happens.
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Gender follows the same rule on its own, so cardType may be written as Parcelable while
        // gender is written as Serializable.
        if (Parcelable::class.java.isAssignableFrom(Gender::class.java)) {
          result.putParcelable("gender", this.gender as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Gender::class.java)) {
          result.putSerializable("gender", this.gender as Serializable)
        } else {
          throw UnsupportedOperationException(Gender::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * Most functions here default isFullscreen to true. toVideo is the exception and defaults it to
   * false.
   */
  companion object {
    public
        fun toOpenTrainingNavigationFragment(planId: UUID?) = NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public
        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public
        fun toSettings(settingsItem: SettingsItem) = NavigationGraphDirections.toSettings(settingsItem)

    public
        fun toTrainingSettings(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public
        fun toProfileDashboard() = NavigationGraphDirections.toProfileDashboard()

    public
        /**
         * sorting has no default but comes after a parameter that does. Callers must therefore
         * pass it by name, or also pass isFullscreen by position.
         */
        fun toWorkoutList(
            isFullscreen: Boolean = true,
            sorting: Sorting,
        filter: ListFilter? = null) = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)

    public
        fun toFitnessDashboard(tabIndex: Int = 0) =
            NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public
        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckReport: LegacyFitnessCheckReport,
        fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK) = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)

    public
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false) = NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public
        /**
         * workoutId defaults to 0L, the same default that toProgramDetail and toRecipeDetail use
         * for their ids.
         */
        fun toWorkoutDetail(workoutId: Long = 0L) = NavigationGraphDirections.toWorkoutDetail(workoutId)

    public
        fun toFitnessCheck(isFullscreen: Boolean = true) = NavigationGraphDirections.toFitnessCheck(isFullscreen)

    public
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
    isFullscreen: Boolean = true) = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    public
        /**
         * If the caller gives no origin, navigationOrigin falls back to the literal string NONE.
         */
        fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE") =
            NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public
        fun toBadges(isFullscreen: Boolean = true) = NavigationGraphDirections.toBadges(isFullscreen)

    public
        fun toUserMilestones(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserMilestones(isFullscreen)

    public
        fun toTimeline(isFullscreen: Boolean = true) = NavigationGraphDirections.toTimeline(isFullscreen)

    public
        fun toMeasurements(isFullscreen: Boolean = true) = NavigationGraphDirections.toMeasurements(isFullscreen)

    /**
     * isFullscreen is passed by name. The declared NavDirections return type hides the concrete
     * action class from callers.
     */
    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFavoriteList(isFullscreen = isFullscreen)

    public
        fun toNutritionDashboard(tabIndex: Int = 0) =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

    public
        fun toGoPremium() = NavigationGraphDirections.toGoPremium()

    public fun toPlanMigrationFragment(): NavDirections =
            NavigationGraphDirections.toPlanMigrationFragment()

    public
        fun toProgramDetail(programId: Long = 0L) = NavigationGraphDirections.toProgramDetail(programId)

    /**
     * Unlike the functions above, these two build this class's own nested actions instead of
     * forwarding to the global graph.
     */
    public
        fun toWeightHelp(isFullscreen: Boolean = true): NavDirections = ToWeightHelp(isFullscreen)

    public
        fun toMeasurementHelp(
            cardType: VitalMeasurementCardType,
      gender: Gender,
      isFullscreen: Boolean = true): NavDirections = ToMeasurementHelp(cardType, gender, isFullscreen)
  }
}
