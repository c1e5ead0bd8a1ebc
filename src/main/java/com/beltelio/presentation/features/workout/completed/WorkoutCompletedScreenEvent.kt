/*
 * Events the completed-workout screens send to the caller; the object cases carry no data, while
 * Play, GoPremium and OpenDetails carry what their handler needs.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event

sealed interface WorkoutCompletedScreenEvent : Event {

    /**
     * Submitted by the screen itself when Close arrives and the result asks for the reminder.
     */
    data object OpenReminder : WorkoutCompletedScreenEvent
    data object Close : WorkoutCompletedScreenEvent
    data object ExploreAll : WorkoutCompletedScreenEvent

    data class Play(val workoutId: Workout.Id) : WorkoutCompletedScreenEvent

    data class GoPremium(val accessScope: User.AccessScope) : WorkoutCompletedScreenEvent

    data class OpenDetails(
        val workout: Workout
    ) : WorkoutCompletedScreenEvent
}
