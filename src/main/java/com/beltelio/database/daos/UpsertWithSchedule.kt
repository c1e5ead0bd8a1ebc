/*
 * Upserts incoming scheduled user workouts, reusing local ids where a local workout with the same
 * schedule id has started or finished. Incoming workouts without a schedule are not written here,
 * and the given modifiedUserWorkouts list is changed in place and returned.
 */
package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.datetime.Clock

internal suspend fun UserWorkoutWithConstraintsDaoImpl.upsertWithSchedule(
    userWorkouts: Array<out UserWorkoutWithConstraints>,
    localUserWorkouts: List<UserWorkoutWithConstraints>,
    modifiedUserWorkouts: MutableList<UserWorkoutWithConstraints>
): MutableList<UserWorkoutWithConstraints> {
    val apiScheduledWorkouts = userWorkouts.filter { it.userWorkout.schedule != null }
    val apiScheduledWorkoutsIds = apiScheduledWorkouts
        .mapNotNull { it.userWorkout.schedule?.id }
    val matchingWorkouts =
        localUserWorkouts.filter {
            // A local workout matches when its schedule id is among the incoming ones and it has
            // either started by now or has a finish time.
            it.userWorkout.schedule?.id in apiScheduledWorkoutsIds &&
                (it.userWorkout.startedAt <= Clock.System.now()
                    || it.userWorkout.finishedAt != null)
        }
    val ids = matchingWorkouts.mapNotNull { it.userWorkout.schedule?.id }
    val (saved, toCreate) = apiScheduledWorkouts.partition { it.userWorkout.schedule?.id in ids }

    // For example, an incoming workout with schedule 7 and a synced local workout with schedule 7
    // and id 3 yield a copy with id 3. Saved items with no synced local match are dropped and not
    // upserted.
    saved.mapNotNull { userWithConstraints ->
        localUserWorkouts.firstOrNull { userWithConstraintsRoom ->
            userWithConstraintsRoom.userWorkout.schedule?.id == userWithConstraints.userWorkout.schedule?.id &&
                userWithConstraintsRoom.userWorkout.isSynced
        }?.let {
            val updated = userWithConstraints.copy(userWorkout = userWithConstraints.userWorkout.copy(id = it.userWorkout.id))
            // Update the values for this workout
            modifiedUserWorkouts.set(modifiedUserWorkouts.indexOf(userWithConstraints), updated)
            updated
        }
    }.toTypedArray().also {
        upsert(*it)
    }

    // Scheduled workouts with no started or finished local match are upserted with their own ids.
    upsert(*toCreate.toTypedArray())
    return modifiedUserWorkouts
}
