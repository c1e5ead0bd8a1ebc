/*
 * Cancel action that records the skip event first and then runs the close callback.
 */
package com.beltelio.presentation.features.workout.completed.milestone

internal class CancelAndClose(
    private val tracking: WorkoutCompletedMilestonesTracking,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        tracking.cancelInput()
        onClose()
    }
}
