/*
 * Contract exposing a count as a Flow of Int, so collectors can watch it change.
 */
package com.beltelio.common.usecases.workouts

import kotlinx.coroutines.flow.Flow

interface GetDownloadedWorkoutCountUseCase {
    operator fun invoke(): Flow<Int>
}
