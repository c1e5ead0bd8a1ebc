/*
 * Turns the database flow of workout rows into a flow of models by sending each list through
 * WorkoutsMappingCollector.
 */
package com.beltelio.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkoutsFlow(
    private val upstream: Flow<List<WorkoutWithConstraints>>,
    private val userRoles: List<Role>
) : Flow<List<Workout>> {
    /**
     * Each collect call starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Workout>>) {
        upstream.collect(WorkoutsMappingCollector(collector, userRoles))
    }
}
