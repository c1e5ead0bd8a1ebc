/*
 * Maps upstream workout lists to at most two list models, and each collect call collects the
 * upstream through a new OnlineWorkoutsCollector.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.WorkoutListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineWorkoutsFlow(
    private val upstream: Flow<List<Workout>>,
) : Flow<List<WorkoutListModel>> {
    override suspend fun collect(collector: FlowCollector<List<WorkoutListModel>>) {
        upstream.collect(OnlineWorkoutsCollector(collector))
    }
}
