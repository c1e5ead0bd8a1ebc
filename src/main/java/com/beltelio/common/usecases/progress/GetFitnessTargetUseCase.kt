/*
 * Suspending contract with no arguments returning a Target or null.
 */
package com.beltelio.common.usecases.progress

import com.beltelio.common.models.Target

interface GetFitnessTargetUseCase {
    suspend operator fun invoke(): Target?
}
