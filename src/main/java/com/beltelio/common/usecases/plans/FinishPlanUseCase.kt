/*
 * Suspending contract invoked with a plan UUID; the empty companion object can host extension
 * members.
 */
package com.beltelio.common.usecases.plans

import java.util.UUID

interface FinishPlanUseCase {
    suspend operator fun invoke(planId: UUID)

    companion object
}
