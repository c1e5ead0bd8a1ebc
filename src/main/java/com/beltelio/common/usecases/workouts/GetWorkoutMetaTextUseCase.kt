/*
 * Contract for a synchronous call that turns one workout into a single display string.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout

interface GetWorkoutMetaTextUseCase {
    operator fun invoke(workout: Workout): String
}
