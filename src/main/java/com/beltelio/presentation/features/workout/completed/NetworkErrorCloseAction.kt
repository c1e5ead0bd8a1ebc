/*
 * Adapts a close handler to a plain function, forwarding each call.
 */
package com.beltelio.presentation.features.workout.completed

private class NetworkErrorCloseAction(private val onCloseClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
