/*
 * Emits the workouts related to a given workout, each annotated with its download entry. User
 * roles are read once per collection. Then the related-workouts flow and the downloads flow are
 * combined, so a change in either one emits a fresh list.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetRelatedWorkoutsForWorkoutIdUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetRelatedWorkoutsForWorkoutIdUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase,
    private val getUserUseCase: GetUserUseCase,
) : GetRelatedWorkoutsForWorkoutIdUseCase {
    override fun invoke(workoutId: Workout.Id): Flow<List<Workout>> = flow {
        val roles = getUserUseCase().first().roles
        emitAll(
            combine(
                workoutRepository.getRelatedWorkouts(workoutId, roles),
                getDownloadsByWorkoutIdUseCase(),
            ) { list, downloads ->
                list.map {
                    // A workout with no key in the downloads map gets a null download.
                    it.copy(download = downloads[it.id])
                }
            },
        )
    }
}
