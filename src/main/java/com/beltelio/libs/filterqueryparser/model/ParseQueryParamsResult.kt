/*
 * Collects the parsed filters plus invalid and ignored parameters as string pairs; all three lists
 * default to empty.
 */
package com.beltelio.libs.filterqueryparser.model

data class ParseQueryParamsResult(
    val filters: List<Filter> = emptyList(),
    val invalidParams: List<Pair<String, String>> = emptyList(),
    val ignoredParams: List<Pair<String, String>> = emptyList()
)
