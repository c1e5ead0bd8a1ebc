/*
 * Toggles a workout's favorite state by reading the user's roles, loading the workout with those
 * roles, and then favoring or unfavoring it based on its current flag.
 */
package com.beltelio.domain.usecases.workout

import kotlinx.coroutines.flow.first
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import kotlinx.coroutines.flow.map

class FavoriteWorkoutByIdUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val getUserUseCase: GetUserUseCase
): FavoriteWorkoutByIdUseCase {

    override suspend fun invoke(workoutId: Workout.Id) {
        // first() suspends until one user is emitted and uses only that snapshot of the roles.
        val userRoles = getUserUseCase().map { it.roles }.first()
        val workout = workoutRepository.getById(workoutId, false, userRoles).first()
        // If no workout is found for this id, nothing is changed.
        workout?.let {
            // For example, isFavorite false calls favorWorkout, and true calls unfavorWorkout.
            if (!it.isFavorite) {
                workoutRepository.favorWorkout(workoutId)
            } else {
                workoutRepository.unfavorWorkout(workoutId)
            }
        }
    }
}
