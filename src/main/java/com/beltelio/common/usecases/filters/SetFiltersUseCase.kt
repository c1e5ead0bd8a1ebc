/*
 * Defines a suspending call that takes a list of Filter and returns Unit.
 */
package com.beltelio.common.usecases.filters

import com.beltelio.common.models.Filter

fun interface SetFiltersUseCase {
    suspend operator fun invoke(filters: List<Filter>)
}
