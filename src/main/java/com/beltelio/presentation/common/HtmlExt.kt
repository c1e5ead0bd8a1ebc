/*
 * Parses HTML into Spanned text, using compact mode on API 24 and later, with plain-string and
 * trimmed variants.
 */
package com.beltelio.presentation.common

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

fun String.toHtmlString() = toHtml().toString()

/**
 * Strips every leading and trailing char up to the space character.
 */
fun String.toHtmlTrimmed() = toHtmlString().trim { it <= ' ' }
