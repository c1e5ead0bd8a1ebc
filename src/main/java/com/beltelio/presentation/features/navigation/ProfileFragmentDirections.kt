/*
 * Builds the navigation actions the profile screen can fire, as factory functions on a companion
 * object of a class that cannot be instantiated. Most functions forward their arguments, with
 * defaults filled in, to the matching global action in NavigationGraphDirections. Three wrap a
 * local action id in an ActionOnlyNavDirections that carries no arguments. toSettings returns the
 * nested ToSettings, which packs its SettingsItem into a Bundle each time its arguments are read.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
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
 * The private constructor blocks instances, so every action is reached through the companion, as
 * in ProfileFragmentDirections.toSettings(item).
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    /**
     * Most forwarding functions default isFullscreen to true, so a bare call opens the destination
     * full screen.
     */
    fun toBadges(isFullscreen: Boolean = true) = NavigationGraphDirections.toBadges(isFullscreen)

    fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId,
        isFullscreen)

    /**
     * Returns an action with only an id and an empty argument set, so the destination gets no data
     * from here.
     */
    fun toDownload(): NavDirections = ActionOnlyNavDirections(R.id.toDownload)

    fun toEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.toEditProfile)

    fun toFavoriteList(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    fun toFitnessCheck(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    fun toFitnessCheckResult(isFullscreen: Boolean = true,
        fitnessCheckResultView: FitnessCheckResultView =
            FitnessCheckResultView.FITNESS_CHECK) =
        NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckResultView)

    /**
     * A null tab is forwarded as is, leaving the dashboard to choose its tab.
     */
    fun toFitnessDashboard(fitnessTab: FitnessTab? = null) =
        NavigationGraphDirections.toFitnessDashboard(fitnessTab)

    fun toGoPremium() = NavigationGraphDirections.toGoPremium()

    fun toMeasurements(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    /**
     * With no argument the nutrition dashboard opens at tab index 0.
     */
    fun toNutritionDashboard(tabIndex: Int = 0) =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    fun toNutritionPlanSettings(): NavDirections = ActionOnlyNavDirections(R.id.toNutritionPlanSettings)

    /**
     * planId has no default here, so callers must pass a UUID or an explicit null.
     */
    fun toOpenTrainingNavigationFragment(planId: UUID?) =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    fun toPlanMigrationFragment() = NavigationGraphDirections.toPlanMigrationFragment()

    fun toProfileDashboard() = NavigationGraphDirections.toProfileDashboard()

    /**
     * Omitting programId sends 0 rather than a real id.
     */
    fun toProgramDetail(programId: Long = 0) = NavigationGraphDirections.toProgramDetail(programId)

    fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true) =
        NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

    /**
     * Unlike the others, this action is built locally rather than taken from
     * NavigationGraphDirections.
     */
    fun toSettings(settingsItem: SettingsItem): NavDirections = ToSettings(settingsItem)

    fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        isFullscreen: Boolean = true) =
        NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    fun toTimeline(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toTimeline(isFullscreen)

    fun toTrainingSettings(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    fun toUserMilestones(isFullscreen: Boolean = true) =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * Here isFullscreen defaults to false, unlike every other forwarding function in this object.
     */
    fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    fun toWorkoutDetail(workoutId: Long = 0) = NavigationGraphDirections.toWorkoutDetail(workoutId)

    fun toWorkoutListNavGraph(sorting: Sorting, isFullscreen: Boolean = true, query: String = "", filters: String? = null) =
        NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)
  }

  /**
   * Being a data class, two ToSettings with equal settingsItem values compare equal.
   */
  data class ToSettings(
    val settingsItem: SettingsItem
  ) : NavDirections {
    override val actionId: Int = R.id.toSettings

    /**
     * The getter builds a fresh Bundle on every read, so changes made to one returned Bundle do
     * not carry over to the next read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that is both Parcelable and Serializable is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
          result.putParcelable("settingsItem", this.settingsItem as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
          // Java enums implement Serializable, so an enum SettingsItem ends up in this branch.
          result.putSerializable("settingsItem", this.settingsItem as Serializable)
        } else {
          // The check runs when arguments is read, not when ToSettings is created, so an
          // unsupported type fails only at navigation time.
          throw UnsupportedOperationException(SettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
