package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Program
import kotlinx.coroutines.flow.Flow

/**
 * This use case fetches a workout's related programs.
 * It passes the gender opposite to the user's gender to the repository.
 */
interface GetRelatedProgramsForWorkoutIdUseCase {
    /**
     * Emits whatever the repository emits for this workoutId.
     */
    operator fun invoke(workoutId: Long): Flow<List<Program>>
}
