/*
 * Turns each progress-screen event into one action: a re-login request, a premium upsell with a
 * fixed source tag, a Fit connection prompt, a navigation call on a remembered
 * ProgressScreenRouter, or a direct analytics call. The router gets the same navController, upsell
 * function and tracking object that this function receives. Premium gating inside the router and
 * the direct upsell events here therefore both reach the same navigateToGoPremium.
 */
package com.beltelio.presentation.features.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.beltelio.common.models.User
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.rememberCallback

/**
 * Besides the router, the tracking object is also called directly here for target-reached and
 * vital-consent events, which involve no navigation.
 */
@Composable
fun rememberProgressScreenCallback(
    navController: NavController,
    navigateToGoPremium: (User.AccessScope, String) -> Unit,
    connectFitIntegrationClicked: () -> Unit,
    askForReLogin: () -> Unit,
    tracking: ProgressScreenTracking
): Callback<ProgressScreenEvent> {
    // remember has no keys, so the router keeps the navController, upsell lambda and tracking
    // object from the first composition; if the caller later passes new ones, the router still
    // uses the old ones.
    val screenRouter = remember { ProgressScreenRouter(navController, navigateToGoPremium, tracking) }
    // Banner and unlock events go straight to the upsell with their own source tag, while
    // statistics and plan-settings events go to the router, which chooses between upsell and
    // navigation from the access scope.
    return rememberCallback { event ->
        when (event) {
            is ProgressScreenEvent.Unauthorised -> askForReLogin()
            is ProgressScreenEvent.GoPremiumBannerClicked ->
                navigateToGoPremium(event.accessScope, "progress_banner")
            is ProgressScreenEvent.UnlockTargetClicked ->
                navigateToGoPremium(event.accessScope, "progress_unlock_target")
            is ProgressScreenEvent.UnlockStatsClicked ->
                navigateToGoPremium(event.accessScope, "progress_unlock_statistics")
            is ProgressScreenEvent.LockedWorkoutClicked ->
                navigateToGoPremium(event.accessScope, "progress_unlock_statistics")
            is ProgressScreenEvent.ConnectFitClicked -> connectFitIntegrationClicked()
            is ProgressScreenEvent.BadgesClicked -> screenRouter.navigateToBadges()
            is ProgressScreenEvent.MetricsClicked -> screenRouter.navigateToMetrics()
            is ProgressScreenEvent.BenchmarksClicked -> screenRouter.navigateToBenchmarks()
            is ProgressScreenEvent.StartProgramClicked -> screenRouter.navigateToDashboard()
            is ProgressScreenEvent.SetReminderClicked -> screenRouter.navigateToReminder()
            is ProgressScreenEvent.SetTargetClicked -> screenRouter.navigateToEditTarget()
            is ProgressScreenEvent.EditTargetClicked -> screenRouter.navigateToEditTarget(event.targetId)
            is ProgressScreenEvent.SeeTimelineClicked -> screenRouter.navigateToTimeline()
            is ProgressScreenEvent.BenchmarkClicked ->
                screenRouter.navigateToBenchmark(event.benchmark)
            is ProgressScreenEvent.StatisticsClicked ->
                screenRouter.navigateToStatistics(event.accessScope)
            is ProgressScreenEvent.EditPlanClicked ->
                screenRouter.navigateToPlanSettings(event.accessScope)
            is ProgressScreenEvent.FitnessCheckClicked ->
                screenRouter.navigateToFitnessCheck(event.showCurrent)
            is ProgressScreenEvent.MetricClicked ->
                screenRouter.navigateToMetric(event.metricId, event.inputValue)
            is ProgressScreenEvent.SeeWorkoutsClicked -> screenRouter.navigateToWorkoutList()
            is ProgressScreenEvent.OpenWorkoutClicked ->
                screenRouter.navigateToWorkout(
                    event.workoutId,
                    event.userWorkoutId
                )
            is ProgressScreenEvent.TargetReached -> tracking.trackTargetReached(event.target)
            is ProgressScreenEvent.VitalConsentAsked -> tracking.trackStartUsingMetrics()
            is ProgressScreenEvent.VitalConsentAccepted -> tracking.trackAcceptMetricsConsent()
            // Rejecting the consent is not tracked
            is ProgressScreenEvent.VitalConsentRejected -> Unit
        }
    }
}
