/*
 * Contract that stores program filters given as string keys mapped to lists of integers.
 */
package com.beltelio.common.usecases.programs

@Deprecated("Use SetProgramFiltersUseCase2")
interface LegacySetProgramFiltersUseCase {
    suspend operator fun invoke(filters: Map<String, List<Int>>)
}
