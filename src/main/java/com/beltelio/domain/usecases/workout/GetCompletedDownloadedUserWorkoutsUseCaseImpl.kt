/*
 * Streams the user's completed workouts, limited to downloaded ones. Each downloaded list becomes
 * a flow of user workouts for those ids, and these inner flows are collected one after another.
 * Completed entries come newest finish first, carrying the downloaded workout.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.userworkout.GetUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetCompletedDownloadedUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetCompletedDownloadedUserWorkoutsUseCaseImpl(
    private val getDownloadedWorkouts: GetDownloadedWorkoutsUseCase,
    private val getUserWorkouts: GetUserWorkoutsUseCase,
) : GetCompletedDownloadedUserWorkoutsUseCase {

    // Emits all values of each inner flow in order, one after another
    private fun <T> Flow<Flow<T>>.flattenConcat(): Flow<T> = flow {
        // emitAll suspends until the inner flow completes, so a later downloaded list is used only
        // after the previous inner flow ends.
        collect { value -> emitAll(value) }
    }

    override fun invoke(): Flow<List<UserWorkout>> {
        return getDownloadedWorkouts()
            .map { workouts ->
                val idToWorkouts = workouts.associateBy { it.id }
                val result = getUserWorkouts(idToWorkouts.keys.toList()).map { userWorkouts ->
                    userWorkouts
                        .filter { it.isDone() && it.workout.id in idToWorkouts.keys }
                        .sortedByDescending { it.finishedAt }
                        .map { it.copy(workout = idToWorkouts.getValue(it.workout.id)) }
                }
                result
            }.flattenConcat()
    }
}
