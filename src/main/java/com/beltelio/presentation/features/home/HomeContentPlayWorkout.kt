/*
 * Starts playback of a tapped Today workout by sending a PlayWorkout event to the callback.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentPlayWorkout(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    /**
     * sectionId is taken from trackingRow, and accessScope is taken from the HomeViewData captured
     * when this instance was built.
     */
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        // The tracking row is computed at click time.
        callback.submit(HomeEvent.PlayWorkout(
            accessScope = data.accessScope,
            workout = userWorkout.userWorkoutItem.workoutItemPresentation,
            userWorkoutId = userWorkout.userWorkoutItem.id,
            sectionId = userWorkout.trackingRow,
        ))
    }
}
