/*
 * Builds the navigation actions that a measurements screen hands to navigation. Most companion
 * functions fill in their own defaults and pass every argument unchanged to the matching
 * NavigationGraphDirections factory, so those routes are shared with the wider graph. Only the two
 * vital-measurement routes are built here, as local NavDirections data classes that take their
 * action ids from R.id. Each of these assembles its argument Bundle on every read. The destination
 * then reads the values back by the same string keys.
 */
package com.beltelio.presentation.features.progress.measurement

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
 * The constructor is private and nothing here creates an instance, so all use goes through the
 * companion functions and the two nested classes.
 */
class MeasurementsFragmentDirections private constructor() {
  companion object {
    /**
     * A null settingsItem is passed on as it is, and this route takes no fullscreen flag.
     */
    fun toAccount(settingsItem: SettingsItem? = null) = NavigationGraphDirections.toAccount(
        settingsItem)

    /**
     * Unlike the forwarding functions, this returns a local ToAddVitalMeasurement. Both booleans
     * keep their defaults when omitted, so toAddVitalMeasurement(type) yields isFullscreen true
     * and isRedirectToChart false.
     */
    fun toAddVitalMeasurement(
      cardType: VitalMeasurementCardType,
      isFullscreen: Boolean = true,
      isRedirectToChart: Boolean = false
    ): NavDirections = ToAddVitalMeasurement(
        cardType,
        isFullscreen,
        isRedirectToChart)

    fun toBadges(isFullscreen: Boolean = true) = NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

    fun toDownload() = NavigationGraphDirections.toDownload()

    fun toFitnessCheck(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ) = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    fun toFitnessDashboard(fitnessTab: FitnessTab? = null) =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium() = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    fun toNewsfeed(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toNewsfeed(isFullscreen)

    /**
     * tabIndex is forwarded without any range check, and 0 is sent when no index is given.
     */
    fun toNutritionDashboard(tabIndex: Int = 0) =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionEnterPoints(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

    fun toNutritionPlanSettings(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

    fun toOpenTrainingNavigationFragment(planId: UUID?) =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toProgramDetail(programId: Long = 0) =
        NavigationGraphDirections.toProgramDetail(programId)

    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ) = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)

    fun toProgramSearch(isFullscreen: Boolean = true, query: String = "") =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)

    fun toProgress() = NavigationGraphDirections.toProgress()

    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    fun toReminder(source: String?, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toReminder(source, isFullscreen)

    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true) = NavigationGraphDirections.toStatistics(timeInterval,
        isFullscreen)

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
     * The fullscreen default is false here, the reverse of most routes in this companion, so
     * toVideo(url) asks for a destination that is not fullscreen.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    /**
     * Builds the local chart action, which carries only the card type and the fullscreen setting
     * and no redirect flag.
     */
    fun toVitalMeasurementChart(cardType: VitalMeasurementCardType, isFullscreen: Boolean = true):
        NavDirections = ToVitalMeasurementChart(cardType, isFullscreen)

    /**
     * Both ids default to -1 and are forwarded as given, so a caller may set either one, both or
     * neither.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1) =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ) = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

    fun toWorkoutRecommendation(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = "") =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }

  /**
   * Because this is a data class with these three constructor properties, two instances with equal
   * values compare equal and share a hash code. actionId is declared in the body, so it takes no
   * part in that equality.
   */
  data class ToAddVitalMeasurement(
    val cardType: VitalMeasurementCardType,
    val isFullscreen: Boolean = true,
    val isRedirectToChart: Boolean = false
  ) : NavDirections {
    /**
     * The action id is fixed for the class and does not depend on any constructor value.
     */
    override val actionId: Int = R.id.toAddVitalMeasurement

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read of arguments, so changes made to one returned Bundle
      // do not carry over to the next read.
      val result = Bundle()
      // The branch is chosen from the declared class of VitalMeasurementCardType, not from the
      // runtime value, so every instance takes the same path. Parcelable is checked first, so a
      // type that implements both interfaces is stored as a Parcelable.
      if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putParcelable("cardType", this.cardType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putSerializable("cardType", this.cardType as Serializable)
      } else {
        // If the type implements neither interface, every read of arguments throws, and navigation
        // with this action fails at the moment its Bundle is requested.
        throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The destination must read these same string keys, so renaming a key here alone leaves the
      // value it carries unread.
      result.putBoolean("isFullscreen", this.isFullscreen)
      // The redirect flag is always written, including when it is false, so the key is present in
      // every Bundle from this class.
      result.putBoolean("isRedirectToChart", this.isRedirectToChart)
      return result
    }
  }

  data class ToVitalMeasurementChart(
    val cardType: VitalMeasurementCardType,
    val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * This id differs from ToAddVitalMeasurement's, so the two actions lead to separate
     * destinations even when built from the same card type.
     */
    override val actionId: Int = R.id.toVitalMeasurementChart

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check follows the same order as in ToAddVitalMeasurement, so both actions store
      // cardType the same way and one destination reading code can handle either.
      if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putParcelable("cardType", this.cardType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
        result.putSerializable("cardType", this.cardType as Serializable)
      } else {
        throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Bundle has no isRedirectToChart key, so a destination that reads that key gets its own
      // default from this action.
      result.putBoolean("isFullscreen", this.isFullscreen)
      return result
    }
  }
}
