/*
 * Contract that suspends while it stores the given FilterOptions as program filters.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.FilterOptions

interface SetProgramFiltersUseCase {
    suspend operator fun invoke(filterOptions: FilterOptions)
}
