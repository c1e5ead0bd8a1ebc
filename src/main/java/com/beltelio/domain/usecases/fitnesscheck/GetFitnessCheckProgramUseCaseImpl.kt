/*
 * Exposes the fitness check program by returning the repository's fetchProgram flow unchanged, so
 * null emissions reach the caller as they are.
 */
package com.beltelio.domain.usecases.fitnesscheck

import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.usecases.fitnesscheck.GetFitnessCheckProgramUseCase
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import kotlinx.coroutines.flow.Flow

class GetFitnessCheckProgramUseCaseImpl(
    private val fitnessCheckRepository: FitnessCheckRepository
) : GetFitnessCheckProgramUseCase {
    override fun invoke(): Flow<LegacyFitnessCheckProgram?> = fitnessCheckRepository.fetchProgram()
}
