/*
 * Contract that streams FilterOptions and, unlike GetProgramFiltersUseCase, takes no reload flag.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow

@Deprecated("Use GetProgramFiltersUseCase2")
interface LegacyGetProgramFiltersUseCase {
    operator fun invoke(): Flow<FilterOptions>
}
