/*
 * Suspending, function-style contract taking a workout id, returning nothing.
 */
package com.beltelio.common.usecases.workouts

interface AddDownloadUseCase {
    suspend operator fun invoke(workoutId: Long)
}
