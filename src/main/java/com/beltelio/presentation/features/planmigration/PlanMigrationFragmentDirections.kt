/*
 * Lists the navigation directions reachable from the plan migration destination. Each function
 * forwards its arguments unchanged to the function of the same name on NavigationGraphDirections,
 * so the graph decides every target. The private constructor leaves the companion object as the
 * only way in. Every isFullscreen parameter defaults to true except the one on toVideo.
 */
package com.beltelio.presentation.features.planmigration

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * No instance can be created; callers use PlanMigrationFragmentDirections.toX(...) directly.
 */
class PlanMigrationFragmentDirections private constructor() {
  companion object {
    public fun toBadges(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toBadges(isFullscreen)

    public fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

    public fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFavoriteList(isFullscreen)

    public fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toFitnessCheck(isFullscreen)

    /**
     * fitnessCheckReport has no default but comes after the defaulted isFullscreen, so callers
     * that skip isFullscreen must pass the report by name.
     */
    public fun toFitnessCheckResult(
      isFullscreen: Boolean = true,
      fitnessCheckReport: LegacyFitnessCheckReport,
      fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ): NavDirections = NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport,
        fitnessCheckResultView)

    /**
     * tabIndex defaults to 0, the first tab of the fitness dashboard; toNutritionDashboard uses
     * the same default.
     */
    public fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toFitnessDashboard(tabIndex)

    public fun toGoPremium(): NavDirections = NavigationGraphDirections.toGoPremium()

    public fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toMeasurements(isFullscreen)

    public fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
        NavigationGraphDirections.toNutritionDashboard(tabIndex)

    /**
     * planId is nullable with no default, so callers must always pass a value, even when it is
     * null.
     */
    public fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
        NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

    public fun toPlanMigrationFragment(): NavDirections = NavigationGraphDirections.toPlanMigrationFragment()

    public fun toProfileDashboard(): NavDirections = NavigationGraphDirections.toProfileDashboard()

    /**
     * programId defaults to 0 when no program is given; toRecipeDetail and toWorkoutDetail use the
     * same 0 default for their ids.
     */
    public fun toProgramDetail(programId: Long = 0): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId)

    public fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)

    /**
     * navigationOrigin is a plain string that defaults to "NONE" when no origin is passed.
     */
    public fun toRecipeDetail(recipeId: Long = 0, navigationOrigin: String = "NONE"): NavDirections =
        NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)

    public fun toSettings(settingsItem: SettingsItem): NavDirections =
        NavigationGraphDirections.toSettings(settingsItem)

    public fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean =
        true): NavDirections = NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

    public fun toTimeline(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTimeline(isFullscreen)

    public fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toTrainingSettings(isFullscreen)

    public fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
        NavigationGraphDirections.toUserMilestones(isFullscreen)

    /**
     * This is the only direction whose isFullscreen defaults to false.
     */
    public fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
        NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

    public fun toWorkoutDetail(workoutId: Long = 0): NavDirections =
        NavigationGraphDirections.toWorkoutDetail(workoutId)

    /**
     * sorting is required but comes after the defaulted isFullscreen, so calls that leave out
     * isFullscreen have to name sorting.
     */
    public fun toWorkoutList(
      isFullscreen: Boolean = true,
      sorting: Sorting,
      filter: ListFilter? = null
    ): NavDirections = NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
  }
}
