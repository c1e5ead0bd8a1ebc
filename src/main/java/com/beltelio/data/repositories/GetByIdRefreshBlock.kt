/*
 * Refreshes one workout on demand as a step of a flow of WorkoutWithConstraints: only when
 * forceRefresh is set does it call WorkoutRepositoryImpl.getWorkout with the id and roles, and any
 * exception thrown there is caught so the surrounding flow keeps running.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.database.entities.WorkoutWithConstraints
import com.beltelio.logger.Logger

import kotlinx.coroutines.flow.FlowCollector

class GetByIdRefreshBlock(
    private val forceRefresh: Boolean,
    private val impl: WorkoutRepositoryImpl,
    private val workoutId: Long,
    private val userRoles: List<Role>,
) {
    suspend operator fun invoke(collector: FlowCollector<WorkoutWithConstraints?>) {
        if (!forceRefresh) return
        // Refresh failures are only logged; nothing is emitted here.
        runCatching { impl.getWorkout(workoutId, userRoles) }
            .onFailure { Logger.e(it, "Failed to load workout ${Workout.Id(workoutId)}") }
    }
}
