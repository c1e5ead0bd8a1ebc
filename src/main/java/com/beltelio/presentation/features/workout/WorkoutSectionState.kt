/*
 * Models loading workout sections: idle, loading, a finished presentation, or a caught exception.
 */
package com.beltelio.presentation.features.workout

sealed interface WorkoutSectionState {
  object Idle : WorkoutSectionState

  object Loading : WorkoutSectionState

  data class Result(
    val presentation: WorkoutSectionPresentation
  ) : WorkoutSectionState

  data class Error(val cause: Exception) : WorkoutSectionState
}
