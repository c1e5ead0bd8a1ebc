/*
 * Narrows each upstream list of user workouts to those finished today, in the system time zone,
 * whose program is in no active plan; active plans and the clock are read afresh for every list.
 */
package com.beltelio.data.repositories

import kotlinx.coroutines.flow.first
import com.beltelio.common.models.UserWorkout
import com.beltelio.core.extensions.atStartOfDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.TimeZone

private class CompletedForTodayFlow(
    private val upstream: Flow<List<UserWorkout>>,
    private val repository: UserWorkoutRepositoryImpl
) : Flow<List<UserWorkout>> {
    override suspend fun collect(collector: FlowCollector<List<UserWorkout>>) {
        upstream.collect { list ->
            val currentPlanProgramIds = repository.planWithConstraintsDao.getActive().first().map {
                it.plan.programId
            }
            val timeZone = TimeZone.currentSystemDefault()
            val todayStartOfDay = repository.clock.now().atStartOfDay(timeZone)
            // Finished today and not part of a program of an active plan
            val completedToday = list.filter { userWorkout ->
                val finishedAtStartOfDay = userWorkout.finishedAt?.atStartOfDay(timeZone)
                // Both sides are cut to start of day in the same zone; a null finishedAt never
                // matches, so unfinished workouts drop out.
                finishedAtStartOfDay == todayStartOfDay && !currentPlanProgramIds.contains(
                    userWorkout.program?.id?.value
                )
            }
            collector.emit(completedToday)
        }
    }
}
