/*
 * Declares a non-suspending invoke that returns a Flow whose emitted Workout may be null.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetWorkoutForUserWorkoutIdUseCase {
	operator fun invoke(userWorkoutId: Long): Flow<Workout?>
}
