/*
 * Suspending, parameterless, function-style contract with no return value.
 */
package com.beltelio.common.usecases.workouts

interface PauseDownloadUseCase {
    suspend operator fun invoke()
}
