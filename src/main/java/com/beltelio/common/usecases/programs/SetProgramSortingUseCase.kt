/*
 * Suspending contract invoked as a function that accepts the Sorting to apply to programs.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.Sorting

interface SetProgramSortingUseCase {
    suspend operator fun invoke(sorting: Sorting)
}
