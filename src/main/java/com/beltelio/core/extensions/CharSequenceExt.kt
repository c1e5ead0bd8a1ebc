/*
 * Provides small text checks for an exact character count and for not-null-not-blank.
 */
package com.beltelio.core.extensions

fun CharSequence.contains(char: Char, exactly: Int): Boolean {
    var i = 0
    var cnt = 0
    while (i < length) {
        if (this[i] == char) cnt++
        i++
    }
    // This is an exact match, so "a,b" with ',' passes only for exactly 1.
    return cnt == exactly
}

val CharSequence?.isNeitherNullNorBlank get() = !isNullOrBlank()
