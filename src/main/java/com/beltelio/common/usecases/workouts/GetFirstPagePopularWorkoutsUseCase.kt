/*
 * Non-suspending contract returning a Flow that emits lists of Workout models.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetFirstPagePopularWorkoutsUseCase {
    operator fun invoke(): Flow<List<Workout>>
}
