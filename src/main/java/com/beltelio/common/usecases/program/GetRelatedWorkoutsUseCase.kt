/*
 * Flow contract taking a program id and a workoutCount, both Long, and emitting Workout lists.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetRelatedWorkoutsUseCase {
    operator fun invoke(programId: Long, workoutCount: Long): Flow<List<Workout>>
}
