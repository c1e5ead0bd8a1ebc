/*
 * Helpers for building callbacks: one wraps an existing callback so that a decorator runs on each
 * event before the event is forwarded, and the other makes a composition-stable callback that
 * always calls the latest block.
 */
@file:JvmName("CallbackKt")

package com.beltelio.compose.misc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

fun <E : Event> Callback<E>.decorate(decorator: (Callback<E>, E) -> Unit): Callback<E> {
    return object : Callback<E> {
        override fun submit(event: E) {
            // The decorator runs before forwarding and receives the wrapped callback; if it
            // throws, the wrapped callback is not reached.
            decorator.invoke(this@decorate, event)
            this@decorate.submit(event)
        }
    }
}

@Composable
fun <E : Event> rememberCallback(block: (E) -> Unit): Callback<E> {
    // Remembered without keys; the latest block passed on recomposition is invoked through
    // updated state.
    val currentBlock = rememberUpdatedState(block)
    return remember {
        object : Callback<E> {
            override fun submit(event: E) {
                currentBlock.value.invoke(event)
            }
        }
    }
}
