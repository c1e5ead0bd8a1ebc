/*
 * Fetches the current fitness target from the repository and passes its nullable result back
 * unchanged, adding no logic of its own.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.models.Target
import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.progress.GetFitnessTargetUseCase

class GetFitnessTargetUseCaseImpl(
    private val repository: FitnessProgressRepository
) : GetFitnessTargetUseCase {
    override suspend fun invoke(): Target? = repository.getTarget()
}
