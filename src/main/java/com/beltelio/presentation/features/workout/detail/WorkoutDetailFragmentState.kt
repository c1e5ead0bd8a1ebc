/*
 * The screen is in exactly one of these states, and only Result carries data: the loaded workout
 * and the user's access scope.
 */
package com.beltelio.presentation.features.workout.detail

import com.beltelio.common.models.User
import com.beltelio.common.models.Workout

sealed interface WorkoutDetailFragmentState {

  data object Idle : WorkoutDetailFragmentState

  data object Loading : WorkoutDetailFragmentState

  data object Unauthorised : WorkoutDetailFragmentState

  data class Result(val workout: Workout, val accessScope: User.AccessScope) : WorkoutDetailFragmentState

  data object Error : WorkoutDetailFragmentState
}
