/*
 * Ties a video to its workout ids, an optional playlist and an online flag; startAtMillis defaults
 * to zero unless given.
 */
package com.beltelio.common.models.videoplayer

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout

data class WorkoutVideo(
  val workoutId: Workout.Id,
  val userWorkoutId: UserWorkout.Id,
  val video: Video,
  val playlistId: String?,
  val startAtMillis: Long = 0L,
  val isOnline: Boolean
)
