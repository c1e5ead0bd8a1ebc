/*
 * Defines the user actions and other signals the progress screen can emit, as one sealed hierarchy
 * under Event. Because the interface is sealed, a when over ProgressScreenEvent can be exhaustive,
 * so adding a case makes every exhaustive handler cover it. Cases without a payload are data
 * objects; cases that carry values are classes.
 */
package com.beltelio.presentation.features.progress

import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event
import com.beltelio.presentation.features.progress.presentation.ProgressBenchmarkPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation
import java.util.UUID

sealed interface ProgressScreenEvent : Event {
    /**
     * Each data object is a single instance whose equality and toString come from its type alone.
     */
    data object SeeWorkoutsClicked : ProgressScreenEvent
    data object SeeTimelineClicked : ProgressScreenEvent
    data object StartProgramClicked : ProgressScreenEvent
    data object BadgesClicked : ProgressScreenEvent
    data object MetricsClicked : ProgressScreenEvent
    data object SetTargetClicked : ProgressScreenEvent
    data object BenchmarksClicked : ProgressScreenEvent
    data object ConnectFitClicked : ProgressScreenEvent
    data object SetReminderClicked : ProgressScreenEvent
    data object Unauthorised : ProgressScreenEvent
    data object VitalConsentAccepted : ProgressScreenEvent
    data object VitalConsentRejected : ProgressScreenEvent
    /**
     * These three are plain classes, so equality is by reference: two instances with equal fields
     * compare unequal.
     */
    class VitalConsentAsked(val metricId: ProgressMetricsPresentation.MetricsId) : ProgressScreenEvent
    class MetricClicked(val metricId: ProgressMetricsPresentation.MetricsId, val inputValue: Boolean) : ProgressScreenEvent
    class BenchmarkClicked(val benchmark: ProgressBenchmarkPresentation) : ProgressScreenEvent
    /**
     * Data classes compare by their fields, so two events with the same accessScope are equal.
     */
    data class LockedWorkoutClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class GoPremiumBannerClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class UnlockTargetClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class OpenWorkoutClicked(
        val workoutId: Workout.Id,
        val userWorkoutId: UserWorkout.Id
    ) : ProgressScreenEvent
    data class StatisticsClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class UnlockStatsClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class EditPlanClicked(val accessScope: User.AccessScope) : ProgressScreenEvent
    data class TargetReached(val target: Int) : ProgressScreenEvent
    data class EditTargetClicked(val targetId: UUID) : ProgressScreenEvent
    data class FitnessCheckClicked(val showCurrent: Boolean) : ProgressScreenEvent
}
