/*
 * Callable contract exposing a Flow in which each emission is a list of FitnessProgramsRow.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.models.FitnessProgramsRow
import kotlinx.coroutines.flow.Flow

interface GetFitnessProgramsUseCase {
    operator fun invoke(): Flow<List<FitnessProgramsRow>>
}
