/*
 * Contract for a named pending-work counter that reports idleness and takes an Espresso idle
 * callback.
 */
package com.beltelio.presentation.idling

import androidx.test.espresso.IdlingResource

interface CountingIdlingResource {

    val name: String

    fun increment()

    fun decrement()

    fun isIdleNow(): Boolean

    fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback)
}
