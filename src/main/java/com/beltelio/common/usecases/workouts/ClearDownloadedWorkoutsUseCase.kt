/*
 * Suspending no-argument contract invoked like a function, returning Unit.
 */
package com.beltelio.common.usecases.workouts

interface ClearDownloadedWorkoutsUseCase {
    suspend operator fun invoke()
}
