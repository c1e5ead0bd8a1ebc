/*
 * Suspending no-argument contract, invoked through the invoke operator, returning Unit.
 */
package com.beltelio.common.usecases.workouts

interface RemoveAllDownloadsUseCase {
    suspend operator fun invoke()
}
