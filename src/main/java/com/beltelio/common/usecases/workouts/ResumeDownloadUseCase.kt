/*
 * Suspending, parameterless contract invoked via the invoke operator, returning Unit.
 */
package com.beltelio.common.usecases.workouts

interface ResumeDownloadUseCase {
    suspend operator fun invoke()
}
