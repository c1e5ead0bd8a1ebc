/*
 * Callback for a changed servings count, usable as a lambda.
 */
package com.beltelio.presentation.features.recipe

fun interface ServingsListener {
    fun onServingsChanged(servings: Int)
}
