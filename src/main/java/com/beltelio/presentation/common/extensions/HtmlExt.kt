/*
 * Turns HTML strings into styled text in compact mode, or into plain text.
 */
package com.beltelio.presentation.common.extensions

import androidx.core.text.HtmlCompat
import android.text.Spanned

fun String.toHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

/**
 * The trim drops leading and trailing spaces and control characters, all chars at or below ' '.
 */
fun String.toHtmlTrimmed() = toHtml().toString().trim { it <= ' ' }
