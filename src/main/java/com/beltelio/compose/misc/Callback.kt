package com.beltelio.compose.misc

/**
 * Contravariant in E, so a callback for a supertype event accepts any subtype event.
 */
fun interface Callback<in E : Event> {
    fun submit(event: E)
}
