/*
 * Saves a fitness check result by delegating to the repository's saveResult and handing back its
 * flow of a possibly null report unchanged, so timing and errors follow the repository.
 */
package com.beltelio.domain.usecases.fitnesscheck

import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.usecases.fitnesscheck.SaveFitnessCheckResultUseCase
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckResult
import kotlinx.coroutines.flow.Flow

class SaveFitnessCheckResultUseCaseImpl(
    private val fitnessCheckRepository: FitnessCheckRepository
) : SaveFitnessCheckResultUseCase {
    override fun invoke(fitnessCheckResult: LegacyFitnessCheckResult): Flow<LegacyFitnessCheckReport?> =
        fitnessCheckRepository.saveResult(fitnessCheckResult)
}
