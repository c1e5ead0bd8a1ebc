/*
 * Presents a flow of WorkoutWithConstraints as a flow of Workout by collecting the source through
 * a WorkoutTransformCollector, so each value is converted as it is emitted.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.database.entities.WorkoutWithConstraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkoutTransformFlow(
    private val flow: Flow<WorkoutWithConstraints?>,
    private val userRoles: List<Role>,
) : Flow<Workout?> {
    override suspend fun collect(collector: FlowCollector<Workout?>) {
        flow.collect(WorkoutTransformCollector(collector, userRoles))
    }
}
