/*
 * Opens workout detail for a tapped Today workout. In positional order it passes the workout id
 * from the item's presentation, the user workout item id and the tracking row.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class TodayUserWorkoutClick(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        callback.submit(
            HomeEvent.OpenWorkoutDetail(
                userWorkout.userWorkoutItem.workoutItemPresentation.workoutId,
                userWorkout.userWorkoutItem.id,
                userWorkout.trackingRow,
            )
        )
    }
}
