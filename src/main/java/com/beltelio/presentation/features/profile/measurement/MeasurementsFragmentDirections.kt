/*
 * Builds the navigation actions that lead away from the measurements screen, each a NavDirections
 * pairing a destination action id with a Bundle of arguments. Two actions, the vital measurement
 * chart and BMI, are defined here as data classes. Every other factory in the companion forwards
 * unchanged to NavigationGraphDirections, so those targets are shared graph-wide. A caller takes a
 * NavDirections from the companion and hands it to a NavController, which reads getActionId and
 * getArguments; the Bundle keys must match the argument names the destination reads.
 */
package com.beltelio.presentation.features.profile.measurement

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter

import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

import java.io.Serializable
import java.util.UUID

/**
 * The private constructor blocks instances, so the class is used only through its companion
 * factories and nested action types.
 */
class MeasurementsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same cardType and isFullscreen are equal, which gives
   * value comparison of pending actions.
   */
  public data class ToVitalMeasurementChart(
    public val cardType: VitalMeasurementCardType,
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.toVitalMeasurementChart

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch depends only on the class of VitalMeasurementCardType, not on the value, so
      // every call takes the same path. Parcelable is checked first, so a type implementing both
      // is stored as Parcelable. An enum has no Parcelable form but every Java enum is
      // Serializable, so it falls into the second branch.
      if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putParcelable("cardType", this.cardType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putSerializable("cardType", this.cardType as Serializable)
      } else {
        // Reached only when the type is neither Parcelable nor Serializable; getArguments then
        // fails on every call, not just for some values.
        throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag is stored under "isFullscreen", and the destination must read it back under that
      // exact key.
      result.putBoolean("isFullscreen", this.isFullscreen)
      return result
    }
  }

  /**
   * Carries only the fullscreen flag, so its Bundle always holds the single "isFullscreen" entry.
   */
  public data class ToBmi(
    public val isFullscreen: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.toBmi

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFullscreen", this.isFullscreen)
      return result
    }
  }

  /**
   * Defaults here mirror the destination arguments; most screens open fullscreen unless the caller
   * passes false.
   */
  public companion object {
    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toBmi(isFullscreen: Boolean = true): NavDirections = ToBmi(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    public
        /**
         * fitnessCheckReport has no default but follows the defaulted isFullscreen, so a caller
         * that omits isFullscreen must pass the report by name.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true,
        fitnessCheckReport: LegacyFitnessCheckReport, fitnessCheckResultView: FitnessCheckResultView =
        FitnessCheckResultView.FITNESS_CHECK): NavDirections =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport,
        fitnessCheckResultView)

    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    /**
     * planId may be null, and null is forwarded as is.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    public fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    public fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * With no arguments this yields recipeId 0 and navigationOrigin "NONE".
     */
    public fun toRecipeDetail(recipeId: Long = 0, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    public
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * Unlike most actions here, the video opens non-fullscreen unless the caller asks otherwise.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toVitalMeasurementChart(cardType: VitalMeasurementCardType, isFullscreen: Boolean =
        true): NavDirections = ToVitalMeasurementChart(cardType, isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * sorting is required yet sits after a defaulted parameter, so callers that keep the default
     * isFullscreen must name it; filter may stay null.
     */
    public fun toWorkoutList(
        isFullscreen: Boolean = true,
        sorting: Sorting,
        filter: ListFilter? = null
    ): NavDirections =
        NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
