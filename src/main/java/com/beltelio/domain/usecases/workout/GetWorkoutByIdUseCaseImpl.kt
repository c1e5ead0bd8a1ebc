/*
 * Turns one workout id into a flow of that workout with its download entry attached. The user's
 * roles are read once before anything else, because the repository query needs them. After that,
 * the downloads flow and the repository flow are combined, so a change in either one emits a
 * freshly merged copy.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class GetWorkoutByIdUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase
) : GetWorkoutByIdUseCase {
    override fun invoke(workoutId: Workout.Id): Flow<Workout?> = flow {
        // Only the first roles value is used, so later role changes do not restart the query for
        // this collection.
        val roles = getUserUseCase().map { it.roles }.first()
        val workoutFlow = combine(
            getDownloadsByWorkoutIdUseCase(),
            workoutRepository.getById(workoutId, userRoles = roles)
        ) { downloads, workout -> workout?.copy(download = downloads[workoutId]) }
        emitAll(workoutFlow)
    }
}
