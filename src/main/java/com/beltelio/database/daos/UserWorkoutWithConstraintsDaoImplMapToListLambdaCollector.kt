/*
 * Pairs a fixed list of user workouts with each emitted list of workouts, emitting one result per
 * user workout in the original order.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class UserWorkoutWithConstraintsDaoImplMapToListLambdaCollector(
	private val collector: FlowCollector<List<UserWorkoutWithConstraints>>,
	private val userWorkouts: List<UserWorkout>,
	private val impl: UserWorkoutWithConstraintsDaoImpl
) : FlowCollector<List<WorkoutWithConstraints>> {
	/**
	 * Each user workout takes the first workout with a matching id; for example, workoutIds [7, 7,
	 * 3] against workouts [3, 7] give three results, the first two built with workout 7. A user
	 * workout with no matching workout makes first throw NoSuchElementException.
	 */
	override suspend fun emit(workouts: List<WorkoutWithConstraints>) =
		collector.emit(
			userWorkouts.map { userWorkout ->
				impl.createUserWorkoutWithConstraints(userWorkout, workouts.first { userWorkout.workoutId == it.workout.id })
			}
		)
}
