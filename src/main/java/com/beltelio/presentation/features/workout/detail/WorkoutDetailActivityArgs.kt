/*
 * Converts the two workout-detail arguments to and from a Bundle or a SavedStateHandle under the
 * same string keys, so reading back what toBundle wrote gives an equal object. A missing key falls
 * back to 0L for workoutId and -1L for userWorkoutId.
 */
package com.beltelio.presentation.features.workout.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * These defaults match the fallbacks in fromBundle and fromSavedStateHandle, so
 * WorkoutDetailActivityArgs() equals the result of reading an empty Bundle.
 */
data class WorkoutDetailActivityArgs(
  val workoutId: Long = 0L,
  val userWorkoutId: Long = -1L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("workoutId", this.workoutId)
    result.putLong("userWorkoutId", this.userWorkoutId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("workoutId", this.workoutId)
    result.set("userWorkoutId", this.userWorkoutId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkoutDetailActivityArgs {
      bundle.setClassLoader(WorkoutDetailActivityArgs::class.java.classLoader)
      val __workoutId : Long
      if (bundle.containsKey("workoutId")) {
        __workoutId = bundle.getLong("workoutId")
      } else {
        __workoutId = 0L
      }
      val __userWorkoutId : Long
      // The key is checked first because getLong returns 0 for a missing key, which would replace
      // this argument's -1 default.
      if (bundle.containsKey("userWorkoutId")) {
        __userWorkoutId = bundle.getLong("userWorkoutId")
      } else {
        __userWorkoutId = -1L
      }
      return WorkoutDetailActivityArgs(__workoutId, __userWorkoutId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkoutDetailActivityArgs {
      val __workoutId : Long?
      if (savedStateHandle.contains("workoutId")) {
        __workoutId = savedStateHandle["workoutId"]
        // A key that is present but holds null is rejected, while a missing key is given its
        // default.
        if (__workoutId == null) {
          throw IllegalArgumentException("Argument \"workoutId\" of type long does not support null values")
        }
      } else {
        __workoutId = 0L
      }
      val __userWorkoutId : Long?
      if (savedStateHandle.contains("userWorkoutId")) {
        __userWorkoutId = savedStateHandle["userWorkoutId"]
        if (__userWorkoutId == null) {
          throw IllegalArgumentException("Argument \"userWorkoutId\" of type long does not support null values")
        }
      } else {
        __userWorkoutId = -1L
      }
      return WorkoutDetailActivityArgs(__workoutId, __userWorkoutId)
    }
  }
}
