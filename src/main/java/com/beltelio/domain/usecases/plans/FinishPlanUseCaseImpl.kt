package com.beltelio.domain.usecases.plans

import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * The default dispatcher comes from Dispatchers.IO, not Dispatchers.Default as in the photo use cases.
 */
class FinishPlanUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val planRepository: PlanRepository
): FinishPlanUseCase {

    override suspend fun invoke(planId: UUID) {
        // Any value finish returns is dropped; invoke returns Unit.
        withContext(dispatcher) {
            planRepository.finish(planId)
        }
    }
}
