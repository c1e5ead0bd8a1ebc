/*
 * Pairs a workout id with a user workout id as one value, and equality compares both.
 */
package com.beltelio.common.models.videoplayer

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout

data class VideoCustomData(
  val workoutId: Workout.Id,
  val userWorkoutId: UserWorkout.Id
)
