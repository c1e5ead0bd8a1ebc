package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

private class HomeContentDownloadWorkout(
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        // isPremium is filled from isPlayable, workoutType is always null, and accessScope comes
        // from the data captured at construction.
        callback.submit(HomeEvent.DownloadWorkout(
            workoutId = userWorkout.userWorkoutItem.workoutItemPresentation.workoutId,
            downloadState = userWorkout.download,
            isPremium = userWorkout.userWorkoutItem.workoutItemPresentation.isPlayable,
            accessScope = data.accessScope,
            workoutType = null,
        ))
    }
}
