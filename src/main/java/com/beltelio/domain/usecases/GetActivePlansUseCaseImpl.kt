/*
 * Passes the repository's active-plan Flow straight through as the GetActivePlansUseCase
 * implementation, with no filtering, mapping or caching of its own.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.Plan
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import kotlinx.coroutines.flow.Flow

class GetActivePlansUseCaseImpl(
    private val planRepository: PlanRepository
) : GetActivePlansUseCase {

    override operator fun invoke(): Flow<List<Plan>> = planRepository.getActive()
}
