/*
 * Forwards each list it receives unchanged to the wrapped collector, as the downstream end of the
 * pipeline in TransformToUserWorkoutWithConstraintsListCollector.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsListEmitter(
    private val emitter: FlowCollector<List<UserWorkoutWithConstraints>>,
) : FlowCollector<List<UserWorkoutWithConstraints>> {
    override suspend fun emit(value: List<UserWorkoutWithConstraints>) {
        emitter.emit(value)
    }
}
