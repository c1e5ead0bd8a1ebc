package com.beltelio.libs.filterqueryparser.util

import java.net.URLDecoder
import java.net.URLEncoder

private const val SEPARATOR = ','
private const val ESCAPE = '\\'

/**
 * Joins with "," and escapes each "," and "\" inside an item with "\", so splitWithEscape gives
 * the items back.
 */
fun List<String>.joinWithEscape(): String =
    joinToString(SEPARATOR.toString()) { item ->
        item.replace("$ESCAPE", "$ESCAPE$ESCAPE").replace("$SEPARATOR", "$ESCAPE$SEPARATOR")
    }

/**
 * Splits at each "," that no "\" escapes. An empty string gives no items.
 */
fun String.splitWithEscape(): List<String> {
    if (isEmpty()) return emptyList()
    val items = mutableListOf<String>()
    val item = StringBuilder()
    var escaped = false
    for (char in this) {
        when {
            escaped -> {
                item.append(char)
                escaped = false
            }
            char == ESCAPE -> escaped = true
            char == SEPARATOR -> {
                items += item.toString()
                item.clear()
            }
            else -> item.append(char)
        }
    }
    items += item.toString()
    return items
}

fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8.name())

/**
 * Throws IllegalArgumentException on a malformed "%" escape.
 */
fun urlDecode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())
