/*
 * Defines a suspending call that takes a query String and a Filter list and returns a Count.
 */
package com.beltelio.common.usecases.filters

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter

fun interface GetCountUseCase {
    suspend operator fun invoke(query: String, filters: List<Filter>): Count
}
