/*
 * Wraps a flow of nullable UserWorkout values so that invoking it with a downstream collector
 * collects that source, with each value passing through
 * TransformToUserWorkoutWithConstraintsCollector before it reaches the given collector.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsFlow(
    private val transformFlow: Flow<UserWorkout?>,
    private val impl: UserWorkoutWithConstraintsDaoImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<UserWorkoutWithConstraints>) {
        transformFlow.collect(
            TransformToUserWorkoutWithConstraintsCollector(collector, impl)
        )
    }
}
