/*
 * Forwards increment and decrement calls to the single global counting resource and exposes that
 * same instance as idlingResource.
 */
package com.beltelio.presentation.idling

object EspressoIdlingResource {

    val idlingResource: CountingIdlingResource
        get() = countingIdlingResource

    private val countingIdlingResource: CountingIdlingResource =
        GlobalCountingIdlingResource

    fun increment() {
        countingIdlingResource.increment()
    }

    fun decrement() {
        countingIdlingResource.decrement()
    }
}
