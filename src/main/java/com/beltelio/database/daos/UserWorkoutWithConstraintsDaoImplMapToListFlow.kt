/*
 * Wraps a flow of user-workout lists so that every list it emits is passed through the collector
 * that joins in workout details.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserWorkoutWithConstraintsDaoImplMapToListFlow(
	private val source: Flow<List<UserWorkout>>,
	private val impl: UserWorkoutWithConstraintsDaoImpl
) : Flow<List<UserWorkoutWithConstraints>> {
	/**
	 * Cold: nothing is queried until collect runs, and each new collector starts its own
	 * subscription to the source.
	 */
	override suspend fun collect(collector: FlowCollector<List<UserWorkoutWithConstraints>>) =
		source.collect(UserWorkoutWithConstraintsDaoImplMapToListCollector(collector, impl))
}
