/*
 * Defines the closed set of actions the timeline screen can raise, from refreshing the list to
 * opening, downloading, favoriting, replacing or playing a workout, and asking for the premium
 * offer, each carrying just the data that action needs.
 */
package com.beltelio.presentation.features.timeline

import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event
import java.util.UUID

/**
 * Being sealed, a `when` over these events can cover every case without an else branch.
 */
internal sealed interface TimelineEvent : Event {
    data object RefreshList : TimelineEvent

    data class DownloadWorkout(
        val workout: TimelinePresentation.Workout
    ) : TimelineEvent

    data class FavoriteWorkout(
        val workoutId: Workout.Id
    ) : TimelineEvent

    data class ReplaceWorkout(
        val scheduleId: UUID,
        val workoutId: Workout.Id,
        val workoutTitle: String
    ) : TimelineEvent

    data class OpenWorkout(
        val workout: TimelinePresentation.Workout
    ) : TimelineEvent

    data class NavigateToGoPremium(
        val accessScope: User.AccessScope
    ) : TimelineEvent

    data class PlayWorkout(
        val workout: TimelinePresentation.Workout
    ) : TimelineEvent
}
