/*
 * Contract for a suspending call that takes one workout identifier and returns nothing.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout

interface FavoriteWorkoutByIdUseCase {
    suspend operator fun invoke(workoutId: Workout.Id)
}
