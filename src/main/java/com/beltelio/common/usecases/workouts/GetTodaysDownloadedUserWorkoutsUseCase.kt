/*
 * Contract exposing user workouts as a Flow of lists; getting the flow does not suspend, but
 * collecting it does.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow

interface GetTodaysDownloadedUserWorkoutsUseCase {
    operator fun invoke(): Flow<List<UserWorkout>>
}
