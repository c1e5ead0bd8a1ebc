/*
 * For each emitted workout list, builds one combined entry per user workout by pairing it with the
 * workout whose id equals its workoutId. It then forwards the whole list downstream in
 * userWorkouts order.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class WorkoutConstraintsCollector(
    private val collector: FlowCollector<List<UserWorkoutWithConstraints>>,
    private val userWorkouts: List<UserWorkout>,
    private val dao: UserWorkoutWithConstraintsDaoImpl
) : FlowCollector<List<WorkoutWithConstraints>> {

    override suspend fun emit(value: List<WorkoutWithConstraints>) {
        val workout = userWorkouts.map { uw ->
            val wwc = value.first { wwc -> uw.workoutId == wwc.workout.id }
            dao.createUserWorkoutWithConstraints(uw, wwc)
        }
        collector.emit(workout)
    }
}
