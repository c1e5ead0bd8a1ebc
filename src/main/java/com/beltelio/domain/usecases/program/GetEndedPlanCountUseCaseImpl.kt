/*
 * Returns the ended plan count straight from PlanRepository.fetchEndedCount. A null result passes
 * through, and the declared NetworkError is not caught here, so callers must handle it.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.program.GetEndedPlanCountUseCase
import com.beltelio.core.networkerrors.NetworkError

class GetEndedPlanCountUseCaseImpl constructor(
    private val planRepository: PlanRepository
) : GetEndedPlanCountUseCase {

    @Throws(NetworkError::class)
    override suspend operator fun invoke(): Int? = planRepository.fetchEndedCount()
}
