/*
 * Keeps a local database copy of the dashboard and exposes it as a flow. Collecting get first runs
 * forceUpdateDashboard, which fetches the dashboard for the current locale, loads the programs its
 * plans reference through ProgramRepository, and writes programs, scheduled user workouts and
 * plans through the DAOs. The flow then combines active plans with scheduled user workouts read
 * back from the database, not from the network response. A failed fetch throws and ends the flow.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toModel
import com.beltelio.common.utils.FilterHelper
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.database.daos.PlanDao
import com.beltelio.database.daos.PlanWithConstraintsDao
import com.beltelio.database.daos.ProgramDao
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.entities.PlanWithConstraints
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Dashboard
import com.beltelio.network.dtos.Plan
import com.beltelio.network.services.PlanService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Clock

internal class DashboardRepositoryImpl(
    private val planDao: PlanDao,
    private val planWithConstraintsDao: PlanWithConstraintsDao,
    private val userWorkoutWithConstraintsDao: UserWorkoutWithConstraintsDao,
    private val programDao: ProgramDao,
    private val programRepository: ProgramRepository,
    private val planService: PlanService,
    private val getLocaleString: () -> String,
    private val downloadsDao: DownloadsDao
) : DashboardRepository {

    /**
     * A network failure is rethrown as its NetworkError. On success, programs and workouts are
     * written before the plan rows are updated.
     */
    private suspend fun forceUpdateDashboard() {
        when (val dashboardResponse = planService.fetchDashboard(getLocaleString())) {
            is NetworkResult.Success -> {
                val dashboard = dashboardResponse.value
                upsertUserWorkoutsAndPrograms(dashboard)
                planDao.update(dashboard.plans.map(Plan::toEntity))
            }
            is NetworkResult.Failure -> throw dashboardResponse.networkError
        }
    }

    private fun getActivePlans() =
        planWithConstraintsDao.getActive().map { it.map(PlanWithConstraints::toModel) }

    private fun getUserWorkoutsWithSchedules(userRoles: List<Role>) =
        userWorkoutWithConstraintsDao.getWithSchedules()
            .map { it.map { workoutWithConstraints -> workoutWithConstraints.toModel(userRoles, null) } }

    private suspend fun upsertUserWorkoutsAndPrograms(dashboard: Dashboard) {
        val downloaded =
            downloadsDao.get().firstOrNull()?.keys?.map(Workout.Id::value)?.toList().orEmpty()
        // Requests only the programs the plans reference, in one page that starts at 0 and whose
        // size equals the plan count, so every referenced program can fit on it.
        val programsResponse = programRepository.getPrograms(
            FilterHelper.buildIncludes(*dashboard.plans.map { it.program.id }.toTypedArray()),
            null, 0, dashboard.plans.size, true
        )
        // Any status other than Result aborts the refresh with a NetworkError that names the
        // status.
        if (programsResponse !is LoadStatus.Result) {
            throw NetworkError("Programs could not be fetched. Reason: $programsResponse")
        }
        val programs = dashboard.plans.map { plan ->
            val dto =
                programsResponse.data.content.first { it.id == plan.program.id }
            dto.toEntityWithConstraints(plan.program.images)
        }.also {
            programDao.upsertProgramsWithGoalsAndTools(it)
        }
        // Schedules get a running order starting at the current time in milliseconds
        var ordering = Clock.System.now().toEpochMilliseconds()
        dashboard.schedules.map { workout ->
            val programId = dashboard.plans.first { plan -> plan.id == workout.planId }.program.id
            workout.toEntityWithConstraints(
                ordering++,
                programs.first { it.program.id == programId }
            )
        }.also {
            // Obsolete rows are removed before upserting, with the downloaded workout ids passed
            // alongside the new entities.
            userWorkoutWithConstraintsDao.deleteObsolete(downloaded, *it.toTypedArray())
            userWorkoutWithConstraintsDao.upsertWithSchedule(*it.toTypedArray())
        }
    }

    /**
     * combine emits only once both DAO flows have emitted, and again on any change to either. The
     * third Dashboard list is always empty here.
     */
    override fun get(userRoles: List<Role>): Flow<com.beltelio.common.models.Dashboard> =
        getActivePlans()
            .combine(getUserWorkoutsWithSchedules(userRoles)) { plans, userWorkouts ->
                com.beltelio.common.models.Dashboard(
                    plans,
                    userWorkouts,
                    listOf()
                )
            }.onStart { forceUpdateDashboard() }
}
