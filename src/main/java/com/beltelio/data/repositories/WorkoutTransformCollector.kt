/*
 * Lets a collector of Workout models receive WorkoutWithConstraints values: each value is
 * converted with the user roles and forwarded, and a null value is forwarded as null.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.WorkoutWithConstraints

import kotlinx.coroutines.flow.FlowCollector

class WorkoutTransformCollector(
    private val collector: FlowCollector<Workout?>,
    private val userRoles: List<Role>,
) : FlowCollector<WorkoutWithConstraints?> {
    override suspend fun emit(value: WorkoutWithConstraints?) {
        val output = value?.toModel(userRoles, null)
        collector.emit(output)
    }
}
