/*
 * Stores the given filter map by handing it to ProgramFiltersRepository.set, without checking or
 * changing it here.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.ProgramFiltersRepository
import com.beltelio.common.usecases.programs.LegacySetProgramFiltersUseCase

@Deprecated("Use SetProgramFiltersUseCaseImpl")
@Suppress("DeprecatedCallableAddReplaceWith")
class LegacySetProgramFiltersUseCaseImpl(
    private val programsFiltersRepository: ProgramFiltersRepository
) : LegacySetProgramFiltersUseCase {

    /**
     * Any map, empty included, is passed through as it is.
     */
    override suspend fun invoke(filters: Map<String, List<Int>>) {
        programsFiltersRepository.set(filters)
    }
}
