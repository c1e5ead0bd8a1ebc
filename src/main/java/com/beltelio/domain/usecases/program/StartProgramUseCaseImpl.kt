/*
 * Starts a plan from a configuration by handing it to the plan repository and returning the Plan
 * that repository produces, with no checks or changes of its own.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.program.StartProgramUseCase

class StartProgramUseCaseImpl(private val planRepository: PlanRepository) : StartProgramUseCase {
    override suspend operator fun invoke(planConfiguration: PlanConfiguration): Plan =
        planRepository.start(planConfiguration = planConfiguration)
}
