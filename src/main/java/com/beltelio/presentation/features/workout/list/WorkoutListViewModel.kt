/*
 * Defines the contract for the workout list screen: one observable state plus actions that edit
 * the search, sorting and filters or change a workout's favourite and download status. Subclasses
 * supply the behaviour.
 */
package com.beltelio.presentation.features.workout.list

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutListViewModel : ViewModel() {

    /**
     * Being a StateFlow, it always holds a current value, so a new collector gets the latest state
     * at once.
     */
    abstract val workoutListState: StateFlow<WorkoutListState>

    abstract fun removeQuery()
    abstract fun selectSorting(sorting: Sorting)

    abstract fun removeFilter(filterId: Filter.Id)
    abstract fun favoriteWorkout(workoutId: Workout.Id)
    abstract fun addDownload(id: Workout.Id)
    abstract fun removeDownload(id: Workout.Id)
}
