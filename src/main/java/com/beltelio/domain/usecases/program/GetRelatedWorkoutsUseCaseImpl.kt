/*
 * Produces a stream of related workouts for a program, with each workout's favorite flag kept in
 * step with the stored favorite ids. A one-shot flow reads the current user, asks the program
 * repository for related workouts limited by the count and the user's roles, and emits that list
 * once. Combining it with the favorites flow re-marks the same list whenever the favorite ids
 * change.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.program.GetRelatedWorkoutsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.database.daos.WorkoutDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetRelatedWorkoutsUseCaseImpl(
    private val programRepository: ProgramRepository,
    private val workoutDao: WorkoutDao,
    private val getUserUseCase: GetUserUseCase
) : GetRelatedWorkoutsUseCase {
    override fun invoke(programId: Long, workoutCount: Long): Flow<List<Workout>> {
        return flow {
            // Only the first user value is taken, so later role changes do not trigger a new
            // repository query.
            val user = getUserUseCase().first()

            val result = programRepository.getRelatedWorkouts(
                programId,
                workoutCount,
                user.roles
            )

            // Under combine, nothing reaches the collector until the favorites flow has also
            // emitted at least once.
            emit(result)
        }.combine(workoutDao.getFavoritesIds()) { relatedWorkouts, favoritesIds ->
            // Mark each related workout whose id is in the favorites list
            relatedWorkouts.map { workout ->
                workout.copy(isFavorite = favoritesIds.contains(workout.id.value))
            }
        }
    }
}
