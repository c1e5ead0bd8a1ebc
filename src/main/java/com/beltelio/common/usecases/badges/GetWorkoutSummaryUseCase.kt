/*
 * Defines a call with no arguments that returns a Flow of WorkoutSummary.
 */
package com.beltelio.common.usecases.badges

import com.beltelio.common.models.WorkoutSummary
import kotlinx.coroutines.flow.Flow

fun interface GetWorkoutSummaryUseCase {
    operator fun invoke(): Flow<WorkoutSummary>
}
