/*
 * Contract that streams active filters as a map from string keys to lists of integers.
 */
package com.beltelio.common.usecases.programs

import kotlinx.coroutines.flow.Flow

@Deprecated("Use GetProgramFiltersUseCaseImpl2")
interface LegacyGetActiveProgramFiltersUseCase {
    operator fun invoke(): Flow<Map<String, List<Int>>>
}
