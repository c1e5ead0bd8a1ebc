/*
 * String helpers for hashing and for handling newlines.
 */
package com.beltelio.presentation.common.extensions

import java.security.MessageDigest

/**
 * Hashes the UTF-8 bytes and prints each of the 16 digest bytes as two lowercase hex digits,
 * giving 32 characters.
 */
fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    return md.digest(toByteArray()).joinToString("") { String.format("%02x", it) }
}

/**
 * Replaces both the two-character sequence backslash-n and a real newline.
 */
fun String.replaceNewLinesWithSpaces(): String = this.replace("\\n", " ").replace("\n", " ")
fun String.replaceEscapeCharacterOnNewLines(): String = this.replace("\\n", "\n")
