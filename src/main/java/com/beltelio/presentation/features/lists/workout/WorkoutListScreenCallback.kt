/*
 * Turns each user event from the workout list UI into actions. An event may change state through
 * WorkoutListViewModel, leave the screen through one of the injected navigation lambdas, or both.
 * Many events also report to WorkoutListTracking. The class keeps no state of its own; it only
 * routes each event to its handlers. Holders of the Callback interface depend only on submit and
 * never see the view model or navigation directly.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.workout.list.WorkoutListViewModel

internal class WorkoutListScreenCallback(
    private val viewModel: WorkoutListViewModel,
    private val tracking: WorkoutListTracking,
    private val openRemove: (Workout.Id) -> Unit,
    private val openPlayer: (Workout.Id) -> Unit,
    private val openDetail: (Workout.Id) -> Unit,
    private val goPremium: () -> Unit,
    private val openFilter: () -> Unit,
    private val openSorting: () -> Unit,
    private val openSearch: () -> Unit,
    private val onBack: () -> Unit
) : Callback<WorkoutListEvent> {

    /**
     * In each branch the view model or navigation call runs before the tracking call.
     * CancelDownload, ClearQuery, RemoveDownload, GoPremium, OpenSorting and Back are not tracked.
     */
    override fun submit(event: WorkoutListEvent) {
        when (event) {
            is WorkoutListEvent.AddDownload -> {
                viewModel.addDownload(event.workoutId)
                tracking.download(
                    id = event.workoutId.value,
                    index = event.index,
                    filterIds = event.filterIds
                )
            }
            is WorkoutListEvent.CancelDownload -> {
                // Cancelling acts on the view model immediately. RemoveDownload below only hands
                // the id to openRemove and leaves the view model untouched.
                viewModel.removeDownload(event.workoutId)
            }
            WorkoutListEvent.ClearQuery -> {
                viewModel.removeQuery()
            }
            is WorkoutListEvent.Favorite -> {
                viewModel.favoriteWorkout(event.workoutId)
                // The reported favorite state is the one carried by the event, not a value read
                // back from the view model.
                tracking.favorite(
                    id = event.workoutId.value,
                    isFavorite = event.isFavorite,
                    index = event.index,
                    filterIds = event.filterIds
                )
            }
            is WorkoutListEvent.RemoveFilter -> {
                // The same filter id goes to both the view model and tracking.
                viewModel.removeFilter(event.filterId)
                tracking.removeFilter(event.filterId)
            }
            is WorkoutListEvent.RemoveDownload -> {
                openRemove(event.workoutId)
            }
            WorkoutListEvent.GoPremium -> {
                goPremium()
            }
            WorkoutListEvent.OpenFilter -> {
                openFilter()
                tracking.openFilter()
            }
            WorkoutListEvent.OpenSorting -> {
                openSorting()
            }
            is WorkoutListEvent.OpenSearch -> {
                openSearch()
                tracking.openSearch(event.query)
            }
            is WorkoutListEvent.ToDetail -> {
                openDetail(event.workoutId)
                tracking.openDetail(
                    id = event.workoutId.value,
                    index = event.index,
                    filterIds = event.filterIds
                )
            }
            is WorkoutListEvent.Play -> {
                openPlayer(event.workoutId)
                tracking.openPlayer(
                    id = event.workoutId.value,
                    index = event.index,
                    filterIds = event.filterIds
                )
            }
            WorkoutListEvent.Back -> {
                onBack()
            }
        }
    }
}
