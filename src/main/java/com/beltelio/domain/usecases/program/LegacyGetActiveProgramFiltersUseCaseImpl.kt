/*
 * Returns the active program filters, a map from string keys to integer lists, exactly as
 * ProgramFiltersRepository.get provides them.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.ProgramFiltersRepository
import com.beltelio.common.usecases.programs.LegacyGetActiveProgramFiltersUseCase
import kotlinx.coroutines.flow.Flow

@Deprecated("Use GetProgramFiltersUseCaseImpl")
@Suppress("DeprecatedCallableAddReplaceWith")
class LegacyGetActiveProgramFiltersUseCaseImpl(
    private val repository: ProgramFiltersRepository
) : LegacyGetActiveProgramFiltersUseCase {

    override fun invoke(): Flow<Map<String, List<Int>>> = repository.get()
}
