/*
 * Adapts a flow of workout lists into a flow of joined user workouts, applying the user workouts
 * given at construction to every list the source emits.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserWorkoutWithConstraintsDaoImplMapToListLambdaFlow(
	private val source: Flow<List<WorkoutWithConstraints>>,
	private val userWorkouts: List<UserWorkout>,
	private val impl: UserWorkoutWithConstraintsDaoImpl
) : Flow<List<UserWorkoutWithConstraints>> {
	/**
	 * When the map-to-list collector reads this flow, it takes one emission, after which first()
	 * cancels the collection.
	 */
	override suspend fun collect(collector: FlowCollector<List<UserWorkoutWithConstraints>>) =
		source.collect(UserWorkoutWithConstraintsDaoImplMapToListLambdaCollector(collector, userWorkouts, impl))
}
