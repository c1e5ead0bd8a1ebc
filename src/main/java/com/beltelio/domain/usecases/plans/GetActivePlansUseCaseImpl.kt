/*
 * Returns the repository's Flow of active plans unchanged and applies no dispatcher of its own,
 * unlike the other use cases here.
 */
package com.beltelio.domain.usecases.plans

import com.beltelio.common.models.Plan
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import kotlinx.coroutines.flow.Flow

class GetActivePlansUseCaseImpl(
    private val planRepository: PlanRepository
): GetActivePlansUseCase {

    override fun invoke(): Flow<List<Plan>> {
        return planRepository.getActive()
    }
}
