/*
 * Converts each list of UserWorkout values into a list of UserWorkoutWithConstraints: it looks up
 * the workouts for all listed ids in one call, then hands that result, the original list and impl
 * to MappedUserWorkoutsFlow, whose output goes downstream.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsListCollector(
    private val collector: FlowCollector<List<UserWorkoutWithConstraints>>,
    private val impl: UserWorkoutWithConstraintsDaoImpl,
) : FlowCollector<List<UserWorkout>> {
    override suspend fun emit(value: List<UserWorkout>) {
        val userWorkouts = value
        // Duplicates are dropped, so user workouts on workouts 3, 3 and 5 query only ids 3 and 5.
        val workoutIds = userWorkouts.map { it.workoutId }.distinct()
        val userWorkoutWithConstraints = impl.database.workoutDao()
            .getWithConstraintsByIds(
                workoutIds
            )
        MappedUserWorkoutsFlow(
            userWorkoutWithConstraints,
            userWorkouts,
            impl
        ).collect(
            TransformToUserWorkoutWithConstraintsListEmitter(collector)
        )
    }
}
