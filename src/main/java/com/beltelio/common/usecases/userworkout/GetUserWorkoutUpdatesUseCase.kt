/*
 * Function-style contract returning a Flow that emits UserWorkoutUpdate lists.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkoutUpdate

import kotlinx.coroutines.flow.Flow

interface GetUserWorkoutUpdatesUseCase {

    operator fun invoke(): Flow<List<UserWorkoutUpdate>>
}
