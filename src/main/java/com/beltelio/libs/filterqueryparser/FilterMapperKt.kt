/*
 * Adds extension forms of the encoders, so a filter list converts itself. Both call the same impl
 * functions as FilterMapper.
 */
package com.beltelio.libs.filterqueryparser

import com.beltelio.libs.filterqueryparser.impl.encodeToMap
import com.beltelio.libs.filterqueryparser.impl.encodeToString
import com.beltelio.libs.filterqueryparser.model.Filter

fun List<Filter>.toQueryParams(): String = encodeToString(this)

fun List<Filter>.toQueryParamsMap(): Map<String, String> = encodeToMap(this)
