/*
 * Appends a path to a URL and drops one trailing slash first, so a single slash joins them.
 */
package com.beltelio.core.extensions

import java.net.URL

fun URL.appendPath(path: String): URL =
    (if (toString().endsWith('/')) toString().dropLast(1) else toString())
        .plus("/")
        .plus(path)
        .toURL()
