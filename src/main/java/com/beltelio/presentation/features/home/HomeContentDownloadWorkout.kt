/*
 * Builds a download request from a tapped Today workout and sends it to the callback for handling
 * elsewhere.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentDownloadWorkout(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    /**
     * This instance keeps the HomeViewData it was built with, so newer screen data needs a new
     * instance to take effect.
     */
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        // accessScope comes from the data captured at construction.
        callback.submit(HomeEvent.DownloadWorkout(
            workoutId = userWorkout.userWorkoutItem.workoutItemPresentation.workoutId,
            download = userWorkout.download,
            isPlayable = userWorkout.userWorkoutItem.workoutItemPresentation.isPlayable,
            accessScope = data.accessScope,
        ))
    }
}
