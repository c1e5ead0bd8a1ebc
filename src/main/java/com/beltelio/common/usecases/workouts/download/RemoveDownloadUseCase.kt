/*
 * Contract for a suspending call that takes one workout identifier and returns nothing.
 */
package com.beltelio.common.usecases.workouts.download

import com.beltelio.common.models.Workout

interface RemoveDownloadUseCase {
    suspend operator fun invoke(workoutId: Workout.Id)
}
