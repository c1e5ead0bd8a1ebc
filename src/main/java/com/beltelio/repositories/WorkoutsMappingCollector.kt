/*
 * Converts each list of workout rows emitted upstream into workout models and passes it to the
 * downstream collector, one list per emission.
 */
package com.beltelio.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class WorkoutsMappingCollector(
    private val downstream: FlowCollector<List<Workout>>,
    private val userRoles: List<Role>
) : FlowCollector<List<WorkoutWithConstraints>> {
    override suspend fun emit(value: List<WorkoutWithConstraints>) {
        downstream.emit(value.map {
            // Every row is converted with the roles given at construction, and the second argument
            // is always null.
            it.toModel(userRoles, null)
        })
    }
}
