/*
 * Suspending contract turning a PlanConfiguration into a Plan, with null as a possible result.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration

interface StartProgramUseCase {
    suspend operator fun invoke(planConfiguration: PlanConfiguration): Plan?
}
