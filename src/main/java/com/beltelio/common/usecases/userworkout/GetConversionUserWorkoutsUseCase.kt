/*
 * Declares a call that emits the conversion user workouts for one plan, given by a UUID, as a Flow
 * of lists.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface GetConversionUserWorkoutsUseCase {
    operator fun invoke(planId: UUID): Flow<List<UserWorkout>>
}
