package com.beltelio.common.repositories

import com.beltelio.common.models.WorkoutSummary
import kotlinx.coroutines.flow.Flow

interface PostWorkoutRepository {
    /**
     * The summary Flow is non-null, and no argument selects which workout it covers.
     */
    fun getSummary(): Flow<WorkoutSummary>
}
