/*
 * Function-style contract returning a Flow of UserWorkout lists for a plan UUID.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface GetUserWorkoutForPlanUseCase {

    operator fun invoke(planId: UUID): Flow<List<UserWorkout>>
}
