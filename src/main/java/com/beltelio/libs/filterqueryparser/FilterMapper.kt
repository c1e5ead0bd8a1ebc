/*
 * Offers one object entry point to the filter query codec. Encoding turns filters into a query
 * string or a key-to-value map, and decoding turns either a map or a raw string into a parse
 * result.
 */
package com.beltelio.libs.filterqueryparser

import com.beltelio.libs.filterqueryparser.impl.decode
import com.beltelio.libs.filterqueryparser.impl.encodeToMap
import com.beltelio.libs.filterqueryparser.impl.encodeToString
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.model.ParseQueryParamsResult

object FilterMapper {

  fun fromQueryParams(queryParams: Map<String, String>): ParseQueryParamsResult =
    decode(queryParams)

  /**
   * The result is URL-encoded key=value pairs joined by &.
   */
  fun toQueryParams(filters: List<Filter>): String =
    encodeToString(filters)

  fun toQueryParamsMap(filters: List<Filter>): Map<String, String> =
    encodeToMap(filters)

  fun fromQueryParams(queryParams: String): ParseQueryParamsResult =
    decode(queryParams)
}
