/*
 * Contract for a suspending, argument-free action that clears the active program filters.
 */
package com.beltelio.common.usecases.programs

@Deprecated("Use ClearActiveProgramFiltersUseCase")
interface LegacyClearActiveProgramFiltersUseCase {
    suspend operator fun invoke()
}
