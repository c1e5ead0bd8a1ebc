/*
 * Sends the event for skipped milestone input. The default tracker comes from the app's injection,
 * so App.instance must exist at construction.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.tracking.Tracking

class WorkoutCompletedMilestonesTracking(
    private val tracking: Tracking = App.instance.injection.tracking(),
) {
    fun cancelInput() {
        tracking.track("workout_challenges_skipped")
    }
}
