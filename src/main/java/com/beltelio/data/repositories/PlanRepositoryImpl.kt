/*
 * Keeps plans in step between the plan service and the local database. Most write calls contact
 * the server first and change local rows only after a success, and a failure surfaces as its
 * thrown network error. Reads are flows from the plan-with-constraints DAO: getActive refreshes
 * plans and their programs from the dashboard before emitting, while getById reads local rows
 * only. Starting a plan reuses a stored program when there is one, and otherwise loads the program
 * over REST and stores it.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toEntityWithGoalAndTools
import com.beltelio.common.transformers.toModel
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.data.api.RestService
import com.beltelio.database.daos.PlanDao
import com.beltelio.database.daos.PlanWithConstraintsDao
import com.beltelio.database.daos.ProgramDao
import com.beltelio.database.daos.UserWorkoutDao
import com.beltelio.database.entities.PlanWithConstraints
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Plan
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.network.extensions.valueOrThrow
import com.beltelio.network.services.PlanService

import java.util.UUID

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import retrofit2.Response
import beltelio.rest.dto.v1.plan.PlanMigrationV1Dto

internal class PlanRepositoryImpl(
  private val planService: PlanService,
  private val restService: RestService,
  private val planDao: PlanDao,
  private val programRepository: ProgramRepository,
  private val programDao: ProgramDao,
  private val userWorkoutDao: UserWorkoutDao,
  private val userWorkoutRepository: UserWorkoutRepository,
  private val planWithConstraintsDao: PlanWithConstraintsDao,
  private val userRepository: UserRepository,
  private val getLocaleString: () -> String
) : PlanRepository {

  // <editor-fold desc="Local helpers">

  private suspend fun finishPlanAndRelatedUserWorkouts(planId: UUID) {
    // Order matters: the plan is marked finished, pending workouts are pushed, and only then are
    // rows deleted, so workouts that were not yet synced stay on the device.
    planDao.finish(planId)
    userWorkoutRepository.syncAll()
    // Only rows with isSynced set are removed. The ids are spread into the vararg delete, so an
    // empty list deletes nothing.
    userWorkoutDao.deleteById(
      *userWorkoutDao.getByPlanId(planId).first().filter { it.isSynced }.map { it.id }.toLongArray()
    )
  }

  private suspend fun updatePlans(plans: List<Plan>) {
    // Programs with goals and tools are stored before the plans that reference them.
    programDao.upsertProgramsWithGoalsAndTools(plans.map { it.program.toEntityWithGoalAndTools() })
    planDao.update(plans.map { it.toEntity() })
  }

  // </editor-fold>

  // <editor-fold desc="PlanRepository implementation">

  override suspend fun fetchEndedCount(): Int {
    // A page of size 1 is enough because only totalElements is read. For example, 12 ended plans
    // gives 12 while transferring a single item.
    return when (val result = planService.fetchEnded(page = 0, size = 1)) {
      is NetworkResult.Success -> result.value.totalElements
      is NetworkResult.Failure -> throw result.networkError
    }
  }

  override fun fetchLastEnded() = flow {
    // Takes the first element of page 0 and emits null when there are no ended plans. valueOrThrow
    // makes a failure throw to the collector.
    val lastStartedEndedPlan = planService.fetchEnded(page = 0, size = 1).valueOrThrow.content.firstOrNull()
    emit(lastStartedEndedPlan?.toModel())
  }

  override suspend fun finish(planId: UUID) {
    when (val result = planService.finish(planId.toString())) {
      is NetworkResult.Success -> finishPlanAndRelatedUserWorkouts(planId = planId)
      is NetworkResult.Failure -> throw result.networkError
    }
  }

  override suspend fun finishActivePlan() {
    // Each locally active plan goes through finish, one server call each. A failure stops the
    // loop, so later plans stay active.
    planDao.getActive().first().forEach { finish(it.uuid) }
  }

  override fun getActive() = planWithConstraintsDao.getActive()
    .onStart {
      // Runs before the first database emission. On failure it throws, so the collector gets no
      // local data.
      when (val result = planService.fetchDashboard(getLocaleString())) {
        is NetworkResult.Success -> updatePlans(result.value.plans)
        is NetworkResult.Failure -> throw result.networkError
      }
    }
    .map { constraints -> constraints.map { it.toModel() } }

  override fun getById(planId: UUID) = planWithConstraintsDao.getById(planId)
    .onStart {
      // Nothing is fetched from the server here.
    }
    .map {
      when (it) {
        // A missing row becomes an error in the flow instead of a null emission.
        null -> throw NotFound("No Plan found with id $planId")
        else -> it.toModel()
      }
    }


  override suspend fun legacyFinishActive() {
    when (val result = restService.legacyFinishActive().run {
      when {
        // A successful response is swapped for an empty Unit one so that its body is ignored. A
        // failed response is kept, so its error reaches toNetworkResult.
        isSuccessful -> Response.success(Unit)
        else -> this
      }
    }.toNetworkResult()) {
      is NetworkResult.Success -> result.value
      is NetworkResult.Failure -> throw result.networkError
    }
  }

  override suspend fun legacyMigrateActive(): PlanMigrationV1Dto =
    when (val result = restService.legacyMigrateActive().toNetworkResult()) {
      // The stored account then says the plans are migrated.
      is NetworkResult.Success -> result.value.also { userRepository.reloadUserAccount() }
      is NetworkResult.Failure -> throw result.networkError
    }

  override suspend fun pause(planId: UUID) {
    when (val result = planService.pause(planId.toString())) {
      is NetworkResult.Success -> planDao.pause(planId = planId)
      is NetworkResult.Failure -> throw result.networkError
    }
  }

  override suspend fun resume(planId: UUID) {
    when (val result = planService.resume(planId.toString())) {
      is NetworkResult.Success -> Unit // no op
      is NetworkResult.Failure -> throw result.networkError
    }

    // The server call has already succeeded at this point. Only the local status is protected from
    // being set back from ENDED.
    if (planDao.getPlanStatus(planId = planId) == com.beltelio.database.entities.Plan.Status.ENDED) {
      // An ended plan keeps its local status.
      return
    }

    planDao.resume(planId = planId)
  }

  override suspend fun start(planConfiguration: PlanConfiguration): com.beltelio.common.models.Plan {
    val plan = when (val result = planService.start(planConfiguration.toDto())) {
      is NetworkResult.Success -> result.value
      is NetworkResult.Failure -> throw result.networkError
    }

    // When the program is already stored, the plan model is built directly. The new plan entity is
    // not written to the plan table in this branch.
    programDao.getProgramWithGoalAndTools(plan.program.id).firstOrNull()?.also {
      return PlanWithConstraints(
        plan = plan.toEntity(),
        programWithGoalAndTools = it
      ).toModel()
    }

    val response = restService.getProgramById(id = plan.program.id)
    if (!response.isSuccessful) {
      // This path throws NoSuchElementException rather than a network error.
      throw NoSuchElementException("Program not found.")
    }

    // The program body must be non-null, and it takes its images from the plan's program DTO.
    return requireNotNull(response.body()).toEntityWithConstraints(
      plan.program.images
    ).let {
      programDao.upsertProgramsWithGoalsAndTools(listOf(it))
      PlanWithConstraints(plan = plan.toEntity(), programWithGoalAndTools = it).toModel()
    }
  }

  override suspend fun update(planId: UUID, planConfiguration: PlanConfiguration): com.beltelio.common.models.Plan {
    val plan = when (val result = planService.update(id = planId.toString(), config = planConfiguration.toDto())) {
      is NetworkResult.Success -> result.value
      is NetworkResult.Failure -> throw result.networkError
    }

    // Waits for the program's first value; the value itself is not used.
    programRepository.getProgramWithGoalAndTools(programId = plan.program.id).first()

    // The plan is stored first so that the joined lookup below finds it. requireNotNull throws if
    // the join still returns no row.
    planDao.upsert(plan.toEntity())
    return requireNotNull(planWithConstraintsDao.getById(planId).first()).toModel()
  }

  // </editor-fold>
}
