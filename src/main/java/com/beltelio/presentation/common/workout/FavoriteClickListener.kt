/*
 * Callback taking the id of the workout whose favorite control was clicked.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.Workout

interface FavoriteClickListener {
    fun onFavoriteWorkoutClicked(workoutId: Workout.Id)
}
