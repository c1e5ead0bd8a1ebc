/*
 * Rebuilds a dashboard so its schedules hold today's schedules plus the user workouts not matched
 * by a done schedule, with unfinished entries first, and today's schedules and all workouts get
 * their download state, or null when none exists.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout

/**
 * Merges today's schedules with the given user workouts (skipping those matching a done schedule)
 * and attaches the download state to every workout.
 */
internal fun combineDashboardState(
    dashboard: Dashboard,
    workoutDownloads: Map<Workout.Id, Workout.Download>,
    doneUserWorkouts: List<UserWorkout>,
): Dashboard {
    // Each done schedule claims the first user workout with the same workout and program id, and
    // two null program ids count as equal.
    val doneIds: List<UserWorkout.Id> = dashboard.schedules.filter { it.isDone() }.mapNotNull { schedule ->
        doneUserWorkouts.find {
            it.workout.id == schedule.workout.id &&
                    it.program?.id == schedule.program?.id
        }?.id
    }
    // sortedWith is stable, so the isDone sort keeps the earlier order within the unfinished and
    // done groups.
    val scheduledPlusDownloads = dashboard.schedules
        .filter { it.isScheduledOrFinishedToday() }
        .map { schedule -> schedule.copy(workout = schedule.workout.copy(download = workoutDownloads[schedule.workout.id])) }
        .plus(doneUserWorkouts.filterNot { it.id in doneIds })
        .sortedWith(IsDoneComparator())
    val clone = dashboard.workouts.map {
        it.copy(download = workoutDownloads[it.id])
    }

    return dashboard.copy(schedules = scheduledPlusDownloads, workouts = clone)
}
