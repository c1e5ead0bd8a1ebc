/*
 * Contract for a synchronous call that turns one user workout into a single display string.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.UserWorkout

interface GetUserWorkoutMetaTextUseCase {
    operator fun invoke(userWorkout: UserWorkout): String
}
