/*
 * Contract for a suspending, argument-free action that clears the active program filters.
 */
package com.beltelio.common.usecases.programs

interface ClearActiveProgramFiltersUseCase {
    suspend operator fun invoke()
}
