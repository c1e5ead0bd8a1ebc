/*
 * Asks for a Today workout to be replaced and sends only its userWorkoutItem, not the wrapping
 * UserWorkout.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentReplaceWorkout(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        callback.submit(HomeEvent.Replace(
            userWorkout = userWorkout.userWorkoutItem
        ))
    }
}
