/*
 * Exception holding one query parameter pair, compared by that pair.
 */
package com.beltelio.libs.filterqueryparser.impl

internal data class InvalidParamException(val param: Pair<String, String>) : Exception()
