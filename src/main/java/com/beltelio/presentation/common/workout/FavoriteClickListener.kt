package com.beltelio.presentation.common.workout

/**
 * Carries only the workout id, so implementers look up any other workout data themselves.
 */
interface FavoriteClickListener {
    fun onFavoriteWorkoutClicked(workoutId: Long)
}
