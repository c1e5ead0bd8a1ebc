/*
 * Turns query-string parameters into filter objects. Each raw "key=value" piece is split and
 * URL-decoded, then the key must look like "field[op]" so an operator can be looked up and a typed
 * filter built from the value. All public decode overloads feed one private pipeline that runs
 * every parameter through both steps and catches failures per parameter. Parameters rejected with
 * InvalidParamException or IgnoredParamException are collected into the result next to the
 * successful filters, while any other exception aborts the whole call.
 */
package com.beltelio.libs.filterqueryparser.impl

import com.beltelio.libs.filterqueryparser.model.BooleanFilter
import com.beltelio.libs.filterqueryparser.model.BooleanOperator
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.model.MultiValueFilter
import com.beltelio.libs.filterqueryparser.model.MultiValueOperator
import com.beltelio.libs.filterqueryparser.model.Operator
import com.beltelio.libs.filterqueryparser.model.ParseQueryParamsResult
import com.beltelio.libs.filterqueryparser.model.SingleValueFilter
import com.beltelio.libs.filterqueryparser.model.SingleValueOperator
import com.beltelio.libs.filterqueryparser.util.splitWithEscape
import com.beltelio.libs.filterqueryparser.util.urlDecode

/**
 * The first group is greedy, so "a[b][c]" yields field "a[b]" and operator "c".
 */
private val REGEX_EXTRACT_FIELD_AND_OPERATOR = "^(.+)\\[(.+)\\]$".toRegex()

fun extractParam(str: String): Pair<String, String> {
    // A limit of 2 keeps any later "=" inside the value, so "a=b=c" gives value "b=c"; a piece
    // without "=" is ignored rather than invalid.
    val parts = str.split("=", limit = 2)
    if(parts.size < 2) throw IgnoredParamException(parts[0] to "")
    val (fieldPart, valuePart) = parts

    return try {
        urlDecode(fieldPart) to urlDecode(valuePart)
    } catch (e: IllegalArgumentException) {
        throw InvalidParamException(fieldPart to valuePart)
    }
}

fun extractFilter(param: Pair<String, String>): Filter {
    val (fieldPart, value) = param
    val (field, operatorString) = REGEX_EXTRACT_FIELD_AND_OPERATOR
        .find(fieldPart)
        ?.destructured ?: throw IgnoredParamException(param)

    // An unknown name inside the brackets counts as invalid, whereas a key without brackets is
    // only ignored.
    val operator = Operator.from(operatorString) ?: throw InvalidParamException(param)

    return try {
        newFilter(field, operator, value)
    } catch (e: IllegalArgumentException) {
        throw InvalidParamException(param)
    }
}

/**
 * Boolean operators accept only the exact lowercase strings "true" and "false"; any other value
 * throws here and extractFilter turns that into InvalidParamException.
 */
fun newFilter(field: String, operator: Operator, value: String): Filter = when (operator) {
    is SingleValueOperator -> SingleValueFilter(field, operator, value)
    is BooleanOperator -> BooleanFilter(field, operator, when (value) {
        "true" -> true
        "false" -> false
        else -> throw IllegalArgumentException("Value should be true or false")
    })
    is MultiValueOperator -> MultiValueFilter(field, operator, value.splitWithEscape())
}

fun decode(params: String): ParseQueryParamsResult {
    val input = params
        .removePrefix("?")
        .splitToSequence("&")
        .filter { it.isNotEmpty() }

    return decode(input) { extractParam(it) }
}

fun decode(params: Map<String, String>): ParseQueryParamsResult =
    decode(params.asSequence().map { Pair(it.key, it.value) })

fun decode(params: Sequence<Pair<String, String>>): ParseQueryParamsResult = decode(params) { it }

private inline fun <T> decode(
    params: Sequence<T>,
    crossinline mapper: (T) -> Pair<String, String>
): ParseQueryParamsResult {
    // toList forces the lazy sequence, so each parameter is mapped once, and both partitions keep
    // the input order.
    val (filters, exceptions) = params
        .map { runCatching { mapper(it) } }
        .map { it.mapCatching { extractFilter(it) } }
        .toList()
        .partition { it.isSuccess }
        .let { (successes, failures) ->
            successes.map { it.getOrThrow() } to failures.map { it.exceptionOrNull() as Exception }
        }

    val (invalid, rest) = exceptions
        .partition { it is InvalidParamException }
        .let { (invalid, rest) -> invalid.map { it as InvalidParamException } to rest }

    val (ignored, others) = rest
        .partition { it is IgnoredParamException }
        .let { (ignored, others) -> ignored.map { it as IgnoredParamException } to others }

    // Only the first unexpected exception is rethrown, and the remaining ones are discarded.
    if(others.isNotEmpty()) throw others.first()

    return ParseQueryParamsResult(
        filters = filters,
        invalidParams = invalid.map { it.param },
        ignoredParams = ignored.map { it.param }
    )
}
