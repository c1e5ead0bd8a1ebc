/*
 * Turns the next callback into a no-argument action that passes null.
 */
package com.beltelio.presentation.features.workout.completed.milestone

internal class AdvanceToNext(private val onNext: (Int?) -> Unit) : () -> Unit {
    override fun invoke() {
        onNext(null)
    }
}
