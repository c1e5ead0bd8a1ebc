/*
 * Resumes the plan with the given id by handing it straight to PlanRepository.resume; exceptions
 * from the repository reach the caller unchanged.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.program.ResumeProgramUseCase
import java.util.UUID

class ResumeProgramUseCaseImpl(
    private val planRepository: PlanRepository,
) : ResumeProgramUseCase {

    override suspend fun invoke(planId: UUID) {
        planRepository.resume(planId)
    }
}
