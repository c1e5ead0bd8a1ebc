/*
 * Defines a suspending call with no arguments and no return value.
 */
package com.beltelio.common.usecases.filters

fun interface ClearActiveFiltersUseCase {
    suspend operator fun invoke()
}
