/*
 * Turns each emitted workout list into list models for the downstream collector.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.WorkoutListModel
import com.beltelio.presentation.features.workout.toListModel
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineWorkoutsCollector(
    private val collector: FlowCollector<List<WorkoutListModel>>,
) : FlowCollector<List<Workout>> {
    override suspend fun emit(value: List<Workout>) {
        // Only the first two workouts are kept, so shorter lists pass through whole and an empty
        // list stays empty.
        collector.emit(
            value.take(2).map { it.toListModel() },
        )
    }
}
