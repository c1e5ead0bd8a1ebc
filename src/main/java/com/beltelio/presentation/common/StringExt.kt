/*
 * Helpers that hash strings and rewrite escaped or real newlines.
 */
package com.beltelio.presentation.common

import java.security.MessageDigest

/**
 * Formats each digest byte as two lowercase hex digits, so byte 10 becomes 0a and the result is 32
 * characters.
 */
fun String.md5() = MessageDigest.getInstance("MD5").run {
    val hex = "%02x"
    this
        .digest(this@md5.toByteArray())
        .joinToString("") { hex.format(it) }
}

fun String.replaceEscapeCharacterOnNewLines(): String {
    return this.replace("\\n", "\n")
}

/**
 * Replaces escaped backslash-n first, then real newlines, each with one space.
 */
fun String.replaceNewLinesWithSpaces(): String {
    return this.replace("\\n", " ").replace("\n", " ")
}
