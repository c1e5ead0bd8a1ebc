/*
 * Suspending contract with no arguments and no result, called for its side effect.
 */
package com.beltelio.common.usecases.progress

interface ReloadFitnessProgressUseCase {
    suspend operator fun invoke()
}
