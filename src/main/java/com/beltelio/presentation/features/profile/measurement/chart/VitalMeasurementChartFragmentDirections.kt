/*
 * Builds the navigation actions reachable from the vital measurement chart screen as NavDirections
 * objects. ToAddVitalMeasurement is the only action defined here, and it pairs
 * R.id.toAddVitalMeasurement with a Bundle holding cardType and isFullscreen. Every other
 * companion function forwards its parameters unchanged to the same-named NavigationGraphDirections
 * function, so those destinations and their arguments are handled there. The private constructor
 * leaves the companion functions as the only way in.
 */
package com.beltelio.presentation.features.profile.measurement.chart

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

import java.io.Serializable
import java.util.UUID

class VitalMeasurementChartFragmentDirections private constructor() {
  /**
   * As a data class it compares by cardType and isFullscreen, so two actions with equal values are
   * equal.
   */
  data class ToAddVitalMeasurement(
    val cardType: VitalMeasurementCardType,
    val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * This is the action id in the navigation graph; navigating with this object resolves the
     * destination through it.
     */
    override val actionId: Int
      get() = R.id.toAddVitalMeasurement

    /**
     * A fresh Bundle is built on each read. cardType goes in as a Parcelable if the type
     * implements it, otherwise as a Serializable; if it implements neither,
     * UnsupportedOperationException is thrown.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isFullscreen is always written, so the default of true reaches the destination even when
        // the caller leaves it out.
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface rather than ToAddVitalMeasurement, so callers see only
     * the action id and arguments.
     */
    fun toAddVitalMeasurement(cardType: VitalMeasurementCardType, isFullscreen: Boolean = true):
        NavDirections = ToAddVitalMeasurement(cardType, isFullscreen)

    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * isFullscreen comes first and has a default, but fitnessCheckReport does not. A caller who
     * wants the default must therefore pass fitnessCheckReport by name.
     */
    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ) : NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckReport, fitnessCheckResultView)

    fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toOpenTrainingNavigationFragment(planId: UUID): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toPlanMigrationFragment(): NavDirections =
        NavigationGraphDirections.toPlanMigrationFragment()

    fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    fun toProgramDetail(programId: Long = 0L): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * This is the only isFullscreen parameter in this object that defaults to false; all the
     * others default to true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * As with toFitnessCheckResult, isFullscreen comes before the required sorting, so keeping its
     * default means naming sorting. filter may be null and defaults to null.
     */
    fun toWorkoutList(
      isFullscreen: Boolean = true,
      sorting: Sorting,
      filter: ListFilter? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
