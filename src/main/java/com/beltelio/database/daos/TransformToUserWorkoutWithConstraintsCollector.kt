/*
 * Turns each UserWorkout it receives into a UserWorkoutWithConstraints by looking up that workout
 * through impl's database and emitting the combined value downstream;
 * TransformToUserWorkoutWithConstraintsFlow collects its source with this class.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class TransformToUserWorkoutWithConstraintsCollector(
    private val collector: FlowCollector<UserWorkoutWithConstraints>,
    private val impl: UserWorkoutWithConstraintsDaoImpl,
) : FlowCollector<UserWorkout?> {
    override suspend fun emit(value: UserWorkout?) {
        val userWorkout = value ?: throw UserWorkoutWithConstraintsDaoImpl.NoUserWorkoutFound()
        // first() takes one snapshot for each emission, and a missing workout throws like a null
        // UserWorkout, which TransformToUserWorkoutWithConstraintsCatch turns into a null
        // emission.
        val userWorkoutWithConstraints =
            impl.database.workoutDao().getWithConstraintsById(userWorkout.workoutId).first()
                ?: throw UserWorkoutWithConstraintsDaoImpl.NoUserWorkoutFound()
        collector.emit(
            impl.createUserWorkoutWithConstraints(
                userWorkout,
                userWorkoutWithConstraints,
            )
        )
    }
}
