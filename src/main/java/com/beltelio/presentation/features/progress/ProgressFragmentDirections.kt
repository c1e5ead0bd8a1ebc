/*
 * Builds the navigation actions that leave the progress screen, each a NavDirections value pairing
 * an action id with an argument Bundle. All but two factories hand their arguments straight to
 * NavigationGraphDirections, so those routes and their argument keys live on the shared graph. The
 * vital measurement chart and add-measurement routes are instead built by the two nested data
 * classes here. Those classes only store their values and build a new Bundle each time arguments
 * is read, so a type that cannot be bundled fails when navigation reads the arguments, not when
 * the direction is created.
 */
package com.beltelio.presentation.features.progress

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
 * The private constructor means nothing creates an instance; every route is reached through the
 * companion functions.
 */
class ProgressFragmentDirections private constructor() {
  
  companion object {
    
    /**
     * A null settingsItem is passed through unchanged, so the account destination must accept
     * opening without a preselected item.
     */
    fun toAccount(settingsItem: SettingsItem? = null): NavDirections =
        NavigationGraphDirections.toAccount(settingsItem)
  
    /**
     * This route and toVitalMeasurementChart are the only ones resolved against this file's own
     * action ids rather than the shared graph. With the defaults, the add screen opens fullscreen
     * and does not redirect to the chart afterwards.
     */
    fun toAddVitalMeasurement(
      cardType: VitalMeasurementCardType,
      isFullscreen: Boolean = true,
      isRedirectToChart: Boolean = false
    ): NavDirections =
        ToAddVitalMeasurement(cardType, isFullscreen, isRedirectToChart)
  
    fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)
  
    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)
  
    fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)
  
    fun toDownload(): NavDirections = NavigationGraphDirections.toDownload()
  
    fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)
  
    fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckResultView: FitnessCheckResultView =
        FitnessCheckResultView.FITNESS_CHECK): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen,
        fitnessCheckResultView)
  
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)
  
    fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()
  
    fun toMeasurements(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toMeasurements(isFullscreen)
  
    fun toNewsfeed(isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toNewsfeed(isFullscreen)
  
    /**
     * Index 0 opens the first tab of the nutrition dashboard unless the caller picks another.
     */
    fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = NavigationGraphDirections.toNutritionDashboard(tabIndex)
  
    fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)
  
    fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)
  
    fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
  
    /**
     * A default of 0 is forwarded as a real id value; the destination decides what 0 means.
     */
    fun toProgramDetail(programId: Long = 0): NavDirections = NavigationGraphDirections.toProgramDetail(programId)
  
    fun toProgramListFragment(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen, query, filters)
  
    fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toProgramSearch(isFullscreen, query)
  
    fun toProgress(): NavDirections = NavigationGraphDirections.toProgress()
  
    fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toPromotion(promotion, isFullscreen)
  
    fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)
  
    /**
     * The source is required in the signature but may be null, and it is forwarded as is.
     */
    fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toReminder(source, isFullscreen)
  
    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
  
    fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTargetEditFragment(isFullscreen)
  
    fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)
  
    fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen, position)
  
    fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserBenchmarks(isFullscreen)
  
    fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
        NavDirections = NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)
  
    /**
     * Unlike most routes here, video defaults to not fullscreen, so callers wanting fullscreen
     * must pass true.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)
  
    fun toVitalMeasurementChart(cardType: VitalMeasurementCardType, isFullscreen: Boolean = true):
        NavDirections = ToVitalMeasurementChart(cardType, isFullscreen)
  
    /**
     * Both ids default to -1 and are forwarded unchanged, so a caller can supply either id alone
     * and leave the other at -1.
     */
    fun toWorkoutDetail(workoutId: Long = -1, userWorkoutId: Long = -1): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)
  
    fun toWorkoutListNavGraph(
      sorting: Sorting,
      isFullscreen: Boolean = true,
      query: String = "",
      filters: String? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
  
    fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)
  
    fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
        NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
  }
  
  /**
   * Being a data class, two instances with the same card type and flag are equal, which lets
   * callers compare pending directions by value.
   */
  data class ToVitalMeasurementChart(
    val cardType: VitalMeasurementCardType,
    val isFullscreen: Boolean = true
  ) : NavDirections {
    /**
     * The action id is fixed per class, so only the Bundle varies between instances.
     */
    override val actionId: Int = R.id.toVitalMeasurementChart
  
    /**
     * A fresh Bundle is built on every read, so changes made to one returned Bundle never reach
     * later reads.
     */
    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // The check inspects the declared class, not the instance, so every call takes the same
        // branch for a given VitalMeasurementCardType definition.
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          // A Kotlin enum extends java.lang.Enum, which implements Serializable, so an enum card
          // type lands in this branch even without declaring Serializable itself.
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          // Reached only if the type is neither Parcelable nor Serializable; the throw happens
          // when arguments is read, which is usually during navigation.
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys "cardType" and "isFullscreen" must match the names the destination reads back;
        // renaming either here silently drops the value on the receiving side.
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }
  
  data class ToAddVitalMeasurement(
    val cardType: VitalMeasurementCardType,
    val isFullscreen: Boolean = true,
    val isRedirectToChart: Boolean = false
  ) : NavDirections {
    /**
     * The add-measurement action id differs from the chart one, though both carry the same
     * cardType encoding.
     */
    override val actionId: Int = R.id.toAddVitalMeasurement
  
    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        // The card type is encoded by the same Parcelable, Serializable, or throw rule as in
        // ToVitalMeasurementChart, so both destinations decode it the same way.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VitalMeasurementCardType::class.java)) {
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          throw UnsupportedOperationException(VitalMeasurementCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isFullscreen", this.isFullscreen)
        // The extra flag travels under its own key; with the default false, the receiving screen
        // gets an explicit false rather than a missing entry.
        result.putBoolean("isRedirectToChart", this.isRedirectToChart)
        return result
      }
  }
}
