/*
 * Suspending contract taking a workout id and returning nothing, invoked like a function.
 */
package com.beltelio.common.usecases.workouts

interface RemoveDownloadUseCase {
    suspend operator fun invoke(workoutId: Long)
}
