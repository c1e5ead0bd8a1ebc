/*
 * Starts a reload of fitness progress through the repository. The call suspends until the
 * repository's reload finishes and returns whatever it yields.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.progress.ReloadFitnessProgressUseCase

class ReloadFitnessProgressUseCaseImpl(
    private val fitnessProgressRepository: FitnessProgressRepository
) : ReloadFitnessProgressUseCase {
    override suspend operator fun invoke() = fitnessProgressRepository.reloadFitnessProgress()
}
