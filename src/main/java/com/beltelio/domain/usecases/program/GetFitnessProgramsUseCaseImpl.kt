/*
 * Exposes the repository's fitness program rows as a Flow without transforming them.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.program.GetFitnessProgramsUseCase
import kotlinx.coroutines.flow.Flow

class GetFitnessProgramsUseCaseImpl constructor(
    private val programRepository: ProgramRepository,
) : GetFitnessProgramsUseCase {
    /**
     * Each call asks getFitnessPrograms for its flow anew, and when loading happens depends on how
     * that flow is collected.
     */
    override fun invoke(): Flow<List<FitnessProgramsRow>> =
        programRepository.getFitnessPrograms()
}
