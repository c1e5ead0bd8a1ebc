/*
 * Declares the callbacks for opening a workout's detail screen, its video and the go-premium
 * screen. It is kept only for older callers, and the deprecation points list screens to
 * WorkoutListClickListener.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.features.tracking.TrackingPosition

@Deprecated(
    message = "Use WorkoutListClickListener for workouts in a list",
    replaceWith = ReplaceWith("WorkoutListClickListener")
)
interface WorkoutClickListener {
    fun onOpenWorkoutDetailClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        workoutTitle: String?,
        trackingPosition: TrackingPosition
    )

    fun onOpenWorkoutVideoClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        programId: Long?,
        videoState: VideoState
    )

    fun onOpenGoPremiumScreen(trackingPosition: TrackingPosition)
}
