/*
 * Wraps the key and value in a one-item list holding an Equal SingleValueFilter and returns what
 * FilterMapper.toQueryParams makes of it, so FilterMapper alone fixes the format.
 */
package com.beltelio.domain.usecases.filters

import com.beltelio.common.usecases.filters.EncodeFilterToQueryUseCase
import com.beltelio.libs.filterqueryparser.FilterMapper
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueOperator

/**
 * Encodes key == value the way ParseFilterQueryUseCaseImpl reads it back.
 */
class EncodeFilterToQueryUseCaseImpl : EncodeFilterToQueryUseCase {

    override fun invoke(key: String, value: String): String =
        FilterMapper.toQueryParams(listOf(SingleValueFilter(key, SingleValueOperator.Equal, value)))
}
