/*
 * Checks FilterMapper in both directions: filters of each kind must survive encoding to a query
 * string and parsing back unchanged, and a hand-written query must be split into parsed filters,
 * invalid params and ignored params.
 */
package com.beltelio.libs.filterqueryparser

import com.beltelio.libs.filterqueryparser.model.BooleanFilter
import com.beltelio.libs.filterqueryparser.model.BooleanOperator
import com.beltelio.libs.filterqueryparser.model.MultiValueFilter
import com.beltelio.libs.filterqueryparser.model.MultiValueOperator
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueOperator
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterMapperTest {

    @Test
    fun encodedFiltersParseBack() {
        val filters = listOf(
            SingleValueFilter("duration", SingleValueOperator.LowerThanEqual, "1200"),
            MultiValueFilter("category", MultiValueOperator.In, listOf("yoga", "hiit, core", "a\\b")),
            BooleanFilter("free", BooleanOperator.Is, true),
        )

        val result = FilterMapper.fromQueryParams(FilterMapper.toQueryParams(filters))

        assertEquals(filters, result.filters)
        // A clean round trip leaves both reject lists empty.
        assertEquals(emptyList<Pair<String, String>>(), result.invalidParams + result.ignoredParams)
    }

    @Test
    fun badParamsAreSortedOut() {
        // Only level[eq]=3 parses. An unknown operator, a non-boolean value for is, and %zz (a
        // percent escape without hex digits) are invalid, while page, which has no bracketed
        // operator, is ignored rather than invalid.
        val result = FilterMapper.fromQueryParams("?level[eq]=3&level[near]=3&free[is]=yes&page=2&name[eq]=%zz")

        assertEquals(listOf(SingleValueFilter("level", SingleValueOperator.Equal, "3")), result.filters)
        assertEquals(
            listOf("level[near]" to "3", "free[is]" to "yes", "name[eq]" to "%zz"),
            result.invalidParams,
        )
        assertEquals(listOf("page" to "2"), result.ignoredParams)
    }
}
