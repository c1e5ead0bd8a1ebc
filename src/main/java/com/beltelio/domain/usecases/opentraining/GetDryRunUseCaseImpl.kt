/*
 * Wraps a single repository dry run for a plan configuration in a cold flow.
 */
package com.beltelio.domain.usecases.opentraining

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.OpenTrainingRepository
import com.beltelio.common.usecases.opentraining.GetDryRunUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDryRunUseCaseImpl(
    private val openTrainingRepository: OpenTrainingRepository
) : GetDryRunUseCase {

    /**
     * The repository call runs only when the flow is collected, once per collection, and a null
     * result is emitted unchanged.
     */
    override operator fun invoke(planConfiguration: PlanConfiguration): Flow<Long?> = flow {
        emit(openTrainingRepository.dryRun(planConfiguration))
    }
}
