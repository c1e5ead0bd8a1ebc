/*
 * Turns each filter into a key made of its field and bracketed operator value, plus a string
 * value. The pairs are then URL-encoded and joined with &, or left raw in a map or lazy sequence.
 */
package com.beltelio.libs.filterqueryparser.impl

import com.beltelio.libs.filterqueryparser.model.BooleanFilter
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.model.MultiValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter
import com.beltelio.libs.filterqueryparser.util.joinWithEscape
import com.beltelio.libs.filterqueryparser.util.urlEncode

internal fun toPair(filter: Filter): Pair<String, String> =
  extractKey(filter) to extractValue(filter)

internal fun toQueryParam(filter: Filter): String =
  with(toPair(filter)) { "${first.urlEncode()}=${second.urlEncode()}" }

fun encodeToString(filters: List<Filter>): String =
  filters
    .asSequence()
    .map { filter -> toQueryParam(filter) }
    .joinToString(separator = "&")

fun encodeToPairSequence(filters: List<Filter>): Sequence<Pair<String, String>> =
  filters.asSequence().map { filter -> toPair(filter) }

/**
 * associate keeps the last pair for a repeated key, so filters sharing field and operator collapse
 * to one map entry, while encodeToString keeps them all.
 */
fun encodeToMap(filters: List<Filter>): Map<String, String> =
  filters.associate { filter -> toPair(filter) }


/**
 * A field age whose operator value is gte gives age[gte]. The map form leaves this key unencoded.
 */
private fun extractKey(filter: Filter): String = "${filter.field}[${filter.operator.value}]"
fun extractValue(filter: Filter): String {
  // Single values pass through unchanged, and multi-value lists are combined by joinWithEscape
  // before any URL-encoding.
  return when (filter) {
    is SingleValueFilter -> filter.value
    is MultiValueFilter -> filter.value.joinWithEscape()
    is BooleanFilter -> filter.value.toString()
  }
}
