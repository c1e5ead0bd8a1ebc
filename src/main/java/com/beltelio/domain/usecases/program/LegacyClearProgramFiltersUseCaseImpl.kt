/*
 * Clears the stored program filters by passing the call straight to
 * ProgramFiltersRepository.clear, keeping no state of its own.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.ProgramFiltersRepository
import com.beltelio.common.usecases.programs.LegacyClearActiveProgramFiltersUseCase

@Deprecated("Use ClearProgramFiltersUseCaseImpl")
@Suppress("DeprecatedCallableAddReplaceWith")
class LegacyClearProgramFiltersUseCaseImpl(
    private val repository: ProgramFiltersRepository
) : LegacyClearActiveProgramFiltersUseCase {

    override suspend fun invoke() {
        repository.clear()
    }
}
