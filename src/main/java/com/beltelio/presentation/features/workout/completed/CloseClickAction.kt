/*
 * Wraps a close callback as a function object that simply forwards each call.
 */
package com.beltelio.presentation.features.workout.completed

private class CloseClickAction(
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
