/*
 * Suspending contract invoked as a function with a plan UUID; its empty companion can host
 * extensions.
 */
package com.beltelio.common.usecases.program

import java.util.UUID

interface ResumeProgramUseCase {
    companion object;
    suspend operator fun invoke(planId: UUID)
}
