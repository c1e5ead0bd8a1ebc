/*
 * Wraps a flow of UserWorkout lists so that invoking it with a downstream collector collects that
 * source, with each list converted by TransformToUserWorkoutWithConstraintsListCollector before it
 * reaches the given collector; the call suspends until the source completes.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsListFlow(
    private val transformFlow: Flow<List<UserWorkout>>,
    private val impl: UserWorkoutWithConstraintsDaoImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<List<UserWorkoutWithConstraints>>) {
        transformFlow.collect(
            TransformToUserWorkoutWithConstraintsListCollector(collector, impl)
        )
    }
}
