/*
 * Maps progress-screen actions to navigation destinations, recording an analytics event before
 * most moves. Every move goes through one function reference bound to the NavController given at
 * construction. Statistics and plan settings are gated on the access scope: premium users are
 * tracked and navigated, while others are handed to the upsell callback with a source tag and
 * nothing is tracked here. Metric ids are translated to vital-measurement card types before chart
 * or input directions are built.
 */
package com.beltelio.presentation.features.progress

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.beltelio.common.models.User.AccessScope
import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.presentation.features.progress.presentation.ProgressBenchmarkPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation.MetricsId
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * Holds no mutable state, so each public method stands alone and can be called in any order.
 */
class ProgressScreenRouter(
    navController: NavController,
    private val navigateToGoPremium: (AccessScope, String) -> Unit,
    private val tracking: ProgressScreenTracking
) {
    /**
     * The bound reference captures this NavController instance for the router's whole lifetime.
     */
    private val navigate: (NavDirections) -> Unit = navController::navigate

    /**
     * As an expression with no else branch, the when must cover every MetricsId, so a new id will
     * not compile until it is mapped here; note that HIP maps to HIPS and THIGH to THIGHS.
     */
    private fun getMetricsType(metricsId: MetricsId) = when (metricsId) {
        MetricsId.WEIGHT -> VitalMeasurementCardType.WEIGHT
        MetricsId.WAIST -> VitalMeasurementCardType.WAIST
        MetricsId.HIP -> VitalMeasurementCardType.HIPS
        MetricsId.THIGH -> VitalMeasurementCardType.THIGHS
    }

    private fun navigateToMetricsChart(metricsId: MetricsId) {
        navigate(
            ProgressFragmentDirections
                .toVitalMeasurementChart(getMetricsType(metricsId))
        )
    }

    fun navigateToBadges() {
        tracking.trackSeeAllBadges()
        navigate(NavigationGraphDirections.toBadges())
    }

    /**
     * Copies the presentation model's id, name, date and amount into a UserBenchmark that becomes
     * the chart argument; only the benchmark name is tracked.
     */
    fun navigateToBenchmark(benchmark: ProgressBenchmarkPresentation) {
        UserBenchmark(
            benchmarkId = benchmark.id,
            benchmarkTitle = benchmark.name,
            dateInstant = benchmark.dateInstant,
            total = benchmark.amount
        ).let {
            tracking.trackSeeBenchmark(benchmark.name)
            navigate(NavigationGraphDirections.toUserBenchmarksChart(it))
        }
    }

    fun navigateToBenchmarks() {
        tracking.trackSeeAllBenchmarks()
        navigate(NavigationGraphDirections.toUserBenchmarks())
    }

    fun navigateToDashboard() {
        navigate(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Programs))
    }

    /**
     * A null id is tracked as setting a new target and any id as editing one, but the id itself is
     * not passed on: both cases open the same target editor with no arguments.
     */
    fun navigateToEditTarget(targetId: UUID? = null) {
        if (targetId == null) tracking.trackSetTarget() else tracking.trackEditTarget()
        navigate(NavigationGraphDirections.toTargetEditFragment())
    }

    /**
     * showCurrent chooses between the stored result in its profile view and a new fitness check;
     * both paths record the same tracking event first.
     */
    fun navigateToFitnessCheck(showCurrent: Boolean) {
        tracking.trackOpenFitnessCheck()
        if (showCurrent) {
            navigate(
                NavigationGraphDirections
                    .toFitnessCheckResult(fitnessCheckResultView = FitnessCheckResultView.PROFILE)
            )
        } else {
            navigate(NavigationGraphDirections.toFitnessCheck())
        }
    }

    /**
     * When inputValue is true, this opens the measurement input with isRedirectToChart set and
     * tracks nothing; otherwise it tracks the lowercased enum name (WEIGHT becomes weight) and
     * opens the chart directly.
     */
    fun navigateToMetric(
        metricsId: MetricsId,
        inputValue: Boolean
    ) {
        if (inputValue) {
            navigate(
                ProgressFragmentDirections
                    .toAddVitalMeasurement(getMetricsType(metricsId), isRedirectToChart = true)
            )
        } else {
            tracking.trackSeeMetric(metricsId.name.lowercase())
            navigateToMetricsChart(metricsId)
        }
    }

    fun navigateToMetrics() {
        tracking.trackSeeAllMetrics()
        navigate(NavigationGraphDirections.toMeasurements())
    }

    /**
     * Non-premium scopes go to the upsell with source progress_plan_settings; premium ones are
     * tracked and open training settings with false and source progress.
     */
    fun navigateToPlanSettings(accessScope: AccessScope) {
        if (accessScope.isPremium) {
            tracking.trackEditMyPlan()
            navigate(NavigationGraphDirections.toTrainingSettings(false, "progress"))
        } else {
            navigateToGoPremium(accessScope, "progress_plan_settings")
        }
    }

    fun navigateToReminder() {
        tracking.trackOpenReminder()
        navigate(NavigationGraphDirections.toReminder("progress"))
    }

    /**
     * Same gating as plan settings, but the upsell source is stats_unlock_profile.
     */
    fun navigateToStatistics(accessScope: AccessScope) {
        if (accessScope.isPremium) {
            tracking.trackOpenStatistics()
            navigate(NavigationGraphDirections.toStatistics())
        } else {
            navigateToGoPremium(accessScope, "stats_unlock_profile")
        }
    }

    fun navigateToTimeline() {
        tracking.trackSeeTimeline()
        navigate(NavigationGraphDirections.toTimeline())
    }

    /**
     * Unwraps both typed ids to their raw values for the navigation arguments; nothing is tracked.
     */
    fun navigateToWorkout(
        workoutId: Workout.Id,
        userWorkoutId: UserWorkout.Id
    ) {
        navigate(
            NavigationGraphDirections
                .toWorkoutDetail(workoutId.value, userWorkoutId.value)
        )
    }

    /**
     * Reuses the fitness dashboard destination with the Workouts tab, as navigateToDashboard does
     * with Programs.
     */
    fun navigateToWorkoutList() {
        navigate(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Workouts))
    }
}
