package com.beltelio.database.daos

import com.beltelio.core.extensions.atStartOfDay
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.datetime.TimeZone

// Deletes synced local user workouts whose schedule no longer appears in the given user workouts,
// then removes unused user workouts older than the start of today.
internal suspend fun UserWorkoutWithConstraintsDaoImpl.deleteObsolete(
    userWorkouts: Array<out UserWorkoutWithConstraints>,
    localUserWorkouts: List<UserWorkoutWithConstraints>,
    excludeWorkoutIds: List<Long>
) {
    // A schedule id appears here only when the user workout has a schedule.
    val scheduleIds = userWorkouts.filter { it.userWorkout.schedule != null }.mapNotNull { it.userWorkout.schedule?.id }
    val obsoleteUserWorkouts =
        localUserWorkouts.filter { it.userWorkout.schedule?.id !in scheduleIds && it.userWorkout.isSynced }
    val userWorkoutDao = database.userWorkoutDao()
    userWorkoutDao.deleteByScheduleId(obsoleteUserWorkouts.mapNotNull { it.userWorkout.schedule?.id }.toTypedArray())
    // The cutoff is the start of today, not the current instant.
    val today = clock.now().atStartOfDay(TimeZone.currentSystemDefault())
    userWorkoutDao.deleteUnused(today, excludeWorkoutIds)
}
