/*
 * Returns the filters repository's Flow unchanged, so each emitted map of String keys to Int lists
 * is exactly what the repository produced.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.ProgramFiltersRepository
import com.beltelio.common.usecases.programs.GetActiveProgramFiltersUseCase
import kotlinx.coroutines.flow.Flow

class GetActiveProgramFiltersUseCaseImpl(
    private val repository: ProgramFiltersRepository
) : GetActiveProgramFiltersUseCase {
    override fun invoke(): Flow<Map<String, List<Int>>> = repository.get()
}
