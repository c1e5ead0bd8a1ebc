/*
 * Collects lists of stored plans and, for each one, fetches a page of schedules from the plan
 * service. It builds entities linked to matching plan constraints, upserts them, and forwards to
 * the downstream collector only the workouts that came back with a schedule. A network failure is
 * thrown, which ends collection.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toModel
import com.beltelio.database.entities.PlanWithConstraints
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * baseId is a shared reference, so the ids advanced here are visible to whoever passed it in.
 */
private class SchedulesCollector(
    private val repository: UserWorkoutRepositoryImpl,
    private val page: Int,
    private val size: Int,
    private val collector: FlowCollector<List<UserWorkout>>,
    private val baseId: Ref.LongRef,
    private val userRoles: List<Role>
) :
    FlowCollector<List<PlanWithConstraints>> {
    override suspend fun emit(plansWithConstraints: List<PlanWithConstraints>) {
        when (val result = repository.planService.fetchSchedules(page, size)) {
            is NetworkResult.Success -> {
                val schedules = result.value
                // Ids start at the current epoch milliseconds and rise by one per entry; at 1000
                // ms, three schedules get ids 1000, 1001 and 1002, and baseId ends at 1003.
                baseId.element = repository.clock.now().toEpochMilliseconds()

                val entriesWithConstraints = schedules.content.map { userWorkout ->
                    val planWithConstraints =
                        plansWithConstraints.find { it.plan.uuid == userWorkout.planId }
                    // A schedule whose planId matches no plan uuid gets null constraints.
                    val constraints = planWithConstraints?.programWithGoalAndTools
                    userWorkout.toEntityWithConstraints(
                        userWorkoutId = baseId.element++,
                        programWithGoalAndTools = constraints
                    )
                }

                // The models are built from what the upsert returns, with no download info.
                val userWorkouts =
                    repository.userWorkoutWithConstraintsDao
                        .upsertWithSchedule(*entriesWithConstraints.toTypedArray())
                        .map { it.toModel(userRoles = userRoles, download = null) }

                val userWorkoutsWithSchedule = ArrayList<UserWorkout>()
                val invalidUserWorkouts = ArrayList<UserWorkout>()
                userWorkouts.forEach { userWorkout ->
                    if (userWorkout.schedule != null) {
                        userWorkoutsWithSchedule.add(userWorkout)
                    } else {
                        invalidUserWorkouts.add(userWorkout)
                    }
                }

                // Workouts without a schedule are reported and left out of the emitted list.
                invalidUserWorkouts.forEach { userWorkout ->
                    val planInfo =
                        plansWithConstraints.map {
                            "PlanId: ${it.plan.uuid}, PlanStatus: ${it.plan.status}, TotalWorkouts: ${it.plan.totalWorkouts}, CompletedWorkouts: ${it.plan.completedWorkouts}"
                        }
                    // Every collected plan is listed in each message, not only the one tied to
                    // this workout.
                    val message =
                        "UserWorkout from getSchedule() is missing a schedule: Page: $page, Size: $size, Plans: $planInfo, " +
                            "UserWorkoutId: ${userWorkout.id}, WorkoutId: ${userWorkout.workout.id}, " +
                            "StartedAt: ${userWorkout.startedAt}, UpdatedAt: ${userWorkout.updatedAt}, ProgramId: ${userWorkout.program?.id}"
                    Logger.e(IllegalStateException(message), "UserWorkout should have a schedule")
                }

                // This list is emitted even when it is empty, for example when every entry lacks a
                // schedule.
                collector.emit(userWorkoutsWithSchedule)
            }

            is NetworkResult.Failure -> {
                // The failure is thrown rather than emitted, so the downstream collector receives
                // no list for this plan list.
                throw result.networkError
            }
        }
    }
}
