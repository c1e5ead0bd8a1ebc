/*
 * Declares a call that emits one user workout for a UserWorkout.Id as a Flow that may emit null.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow

interface GetUserWorkoutUseCase {
    operator fun invoke(userWorkoutId: UserWorkout.Id): Flow<UserWorkout?>
}
