/*
 * Contract for a suspending call with no arguments and no result, so callers need a coroutine.
 */
package com.beltelio.common.usecases.workouts.download

interface StopAllRequirementsAndStartDownloadServiceUseCase {
    suspend operator fun invoke()
}
