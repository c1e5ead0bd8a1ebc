/*
 * Contract that suspends until it can return a Count for the given filter options.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.Count
import com.beltelio.common.models.FilterOptions

interface GetProgramCountUseCase {
    suspend operator fun invoke(filters: FilterOptions): Count
}
