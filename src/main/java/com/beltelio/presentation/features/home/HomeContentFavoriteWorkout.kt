/*
 * Sends a favorite event for a tapped Today workout with its presentation and favorite flag.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentFavoriteWorkout(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.Today.UserWorkout) -> Unit {
    override fun invoke(userWorkout: HomeViewData.Section.Today.UserWorkout) {
        // isFavorite is passed as read from the item, and nothing here inverts it.
        callback.submit(HomeEvent.FavoriteWorkout(
            workout = userWorkout.userWorkoutItem.workoutItemPresentation,
            isFavorite = userWorkout.isFavorite,
        ))
    }
}
