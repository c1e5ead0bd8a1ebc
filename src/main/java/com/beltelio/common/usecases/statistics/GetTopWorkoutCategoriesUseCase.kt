/*
 * Contract that streams lists of Workout.Category values as a Flow.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetTopWorkoutCategoriesUseCase {
    operator fun invoke(): Flow<List<Workout.Category>>
}
