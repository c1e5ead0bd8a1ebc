package com.beltelio.presentation.common.extensions

import android.text.Spanned
import b4.b_2

fun String.toHtml(): Spanned = b_2.a(this, 63)

/**
 * Trims every character up to and including space, so control characters go too.
 */
fun String.toHtmlTrimmed() = toHtml().toString().trim { it <= ' ' }
