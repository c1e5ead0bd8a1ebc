/*
 * Contract invoked as a function that exposes the program Sorting as a Flow.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.Flow

interface GetProgramSortingUseCase {
    operator fun invoke(): Flow<Sorting>
}
