/*
 * Defines a suspending call that takes a query String and returns Unit.
 */
package com.beltelio.common.usecases.filters

fun interface AddFiltersUseCase {
    suspend operator fun invoke(query: String)
}
