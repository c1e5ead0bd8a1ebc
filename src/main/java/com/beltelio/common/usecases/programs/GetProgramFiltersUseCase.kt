/*
 * Contract that streams FilterOptions; reload is false whenever a caller omits it.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.FilterOptions
import kotlinx.coroutines.flow.Flow

interface GetProgramFiltersUseCase {
    operator fun invoke(reload: Boolean = false): Flow<FilterOptions>
}
