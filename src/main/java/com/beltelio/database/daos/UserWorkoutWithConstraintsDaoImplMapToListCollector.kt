/*
 * Turns each emitted list of user workouts into one list of user workouts with constraints, by
 * looking up their workouts and pairing each user workout with its workout.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class UserWorkoutWithConstraintsDaoImplMapToListCollector(
	private val collector: FlowCollector<List<UserWorkoutWithConstraints>>,
	private val impl: UserWorkoutWithConstraintsDaoImpl
) : FlowCollector<List<UserWorkout>> {
	override suspend fun emit(userWorkouts: List<UserWorkout>) {
		// Duplicate ids are dropped so each workout is requested once, even when several user
		// workouts share it.
		val workouts = impl.database.workoutDao()
			.getWithConstraintsByIds(userWorkouts.map { it.workoutId }.distinct())
		// Only the first result is used, so later updates to those workouts don't emit again here;
		// a flow that completes empty makes first() throw NoSuchElementException.
		collector.emit(
			UserWorkoutWithConstraintsDaoImplMapToListLambdaFlow(workouts, userWorkouts, impl).first()
		)
	}
}
