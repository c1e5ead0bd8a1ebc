/*
 * String helpers that parse hex colour codes into ARGB integers, capitalise words and build URLs.
 */
package com.beltelio.core.extensions

import java.net.URL

fun String.toColorInteger(): Int {
    // Parsed as Long, since aRGB values above 0x7FFFFFFF do not fit into Int.
    fun expandARGB(str: String): String {
        return (if (str.startsWith("#")) str.drop(1) else str).lowercase()
            .let { c ->
                when (c.length) {
                    // An 8-digit code is kept as given, 6 digits get an opaque alpha, and 3 digits
                    // are doubled, so "#abc" becomes "FFaabbcc".
                    8 -> c // aRGB
                    6 -> "FF$c" // RGB
                    3 -> // rgb
                        "FF" + c.map { value ->
                            value.toString().repeat(2)
                        }.joinToString("")
                    else -> throw IllegalArgumentException(
                        "Could not convert to color integer: '$c'."
                    )
                }
            }
    }
    // toInt keeps the low 32 bits, so "FFaabbcc" yields -5588020.
    return expandARGB(this).toLong(16).toInt()
}

/**
 * Splits on single spaces only, so repeated spaces stay as empty words.
 */
fun String.capitalizeEachWord(): String = split(" ").joinToString(" ") { str ->
    str.replaceFirstChar { it.uppercaseChar() }
}

fun String.toURL(): URL = URL(this)
