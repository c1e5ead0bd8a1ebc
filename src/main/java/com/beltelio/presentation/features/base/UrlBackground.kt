/*
 * Pairs an optional background image URL with a blur flag.
 */
package com.beltelio.presentation.features.base

data class UrlBackground(val url: String?, val blur: Boolean)
