/*
 * Narrows a Throwable to Exception and rethrows anything else, such as an Error.
 */
package com.beltelio.core.extensions

fun Throwable.toExceptionOrThrow(): Exception {
    return this as? Exception ?: throw this
}
