/*
 * Turns a flow of workout lists into a flow of user-workout lists, reusing the same user workouts
 * and dao for every collection.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.WorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedUserWorkoutsFlow(
    private val source: Flow<List<WorkoutWithConstraints>>,
    private val userWorkouts: List<UserWorkout>,
    private val dao: UserWorkoutWithConstraintsDaoImpl
) : Flow<List<UserWorkoutWithConstraints>> {

    override suspend fun collect(collector: FlowCollector<List<UserWorkoutWithConstraints>>) {
        // Each collect call subscribes to source again, so the mapping runs once for each upstream
        // emission.
        source.collect(WorkoutConstraintsCollector(collector, userWorkouts, dao))
    }
}
