package com.beltelio.presentation.features.navigation

import com.beltelio.core.extensions.isNeitherNullNorBlank
import java.net.URL

// Builds a path from the URL's fragment (or its path when there is none), dropping
// language segments and keeping a non-empty query.
fun URL.parseToDynamicLinkString() = (ref ?: path)
    .split("/")
    .filter { it.isNeitherNullNorBlank() }
    .filter { it.lowercase() != "en" }
    .filter { it.lowercase() != "de" }
    .joinToString("/")
    .plus(query?.takeIf { it.isNotEmpty() }?.let { "?$it" } ?: "")
