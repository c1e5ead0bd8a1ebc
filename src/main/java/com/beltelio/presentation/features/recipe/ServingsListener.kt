package com.beltelio.presentation.features.recipe

/**
 * A fun interface, so callers can pass a lambda.
 */
internal fun interface ServingsListener {
    fun onServingsChanged(servings: Int)
}
