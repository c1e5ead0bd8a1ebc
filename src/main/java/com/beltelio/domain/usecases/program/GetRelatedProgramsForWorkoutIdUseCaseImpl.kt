/*
 * Fetches a workout's related programs from the workout repository, passing the gender from the
 * user's oppositeGender, and re-emits every list the repository flow produces.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Workout
import com.beltelio.common.extensions.oppositeGender
import com.beltelio.common.models.Program
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetRelatedProgramsForWorkoutIdUseCaseImpl(
    private val getUserUseCase: GetUserUseCase,
    private val repository: WorkoutRepository,
) : GetRelatedProgramsForWorkoutIdUseCase {

    override fun invoke(
        workoutId: Long
    ): Flow<List<Program>> = flow {
        // Only the first user value is taken, so later user updates do not restart or change this
        // query.
        val user = getUserUseCase().first()
        val oppositeGender = user.oppositeGender
        emitAll(
            repository.getRelatedPrograms(Workout.Id(workoutId), oppositeGender)
        )
    }
}
