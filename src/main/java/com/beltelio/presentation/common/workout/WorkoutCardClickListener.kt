/*
 * Callbacks a workout card raises to open, play or favorite a workout, or open the premium screen.
 */
package com.beltelio.presentation.common.workout

import com.beltelio.common.models.Workout

interface WorkoutCardClickListener {
    fun onOpenWorkoutClicked(workoutId: Workout.Id)
    fun onPlayWorkoutClicked(workoutId: Workout.Id)
    fun onFavoriteClicked(workoutId: Workout.Id)
    fun onOpenGoPremiumClicked()
}
