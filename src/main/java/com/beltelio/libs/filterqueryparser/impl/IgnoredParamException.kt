/*
 * Exception carrying one query parameter as a key-value pair.
 */
package com.beltelio.libs.filterqueryparser.impl

internal data class IgnoredParamException(val param: Pair<String, String>) : Exception()
