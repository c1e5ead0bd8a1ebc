/*
 * Declares increment and decrement hooks with empty default bodies, so implementers may override
 * either one.
 */
package com.beltelio.idling_resources

interface CountingIdlingResource {
    fun increment() {}
    fun decrement() {}
}
