/*
 * Keeps user workouts and their benchmark results in the local database and pushes them to the
 * server as training activities. Read methods combine DAO flows with the downloads flow to build
 * domain models. Write methods change rows and clear their synced flag. createUserWorkout, sync
 * and syncAll all send a row through createOrUpdateUserWorkout, which creates the activity or
 * updates it depending on isCreated. Three AtomicBoolean guards stop an operation from running
 * twice at once, and a DataStore counter records local completions.
 */
package com.beltelio.data.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout as UserWorkoutModel
import com.beltelio.common.models.UserWorkout.Id as UserWorkoutId
import com.beltelio.common.models.UserWorkout.Rating
import com.beltelio.common.models.UserWorkoutUpdate
import com.beltelio.common.models.Workout.Id as WorkoutId
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.transformers.toDomainModel
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toTrainingActivityDto
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.data.api.RestService
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.database.daos.BenchmarkResultDao
import com.beltelio.database.daos.PlanWithConstraintsDao
import com.beltelio.database.daos.UserWorkoutDao
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.database.entities.BenchmarkResult
import com.beltelio.database.entities.UserWorkout
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.network.services.PlanService
import com.beltelio.network.services.TrainingActivityService
import com.beltelio.network.services.UserWorkoutService
import com.beltelio.presentation.features.tracking.Tracking
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.UUID

/**
 * Most read methods return a Flow from combine with downloadsDao.get(), so the result is emitted
 * again when either the workout rows or the downloaded videos change. Writes go to the DAOs, and
 * syncing goes through trainingActivityService.
 */
class UserWorkoutRepositoryImpl(
    internal val userWorkoutWithConstraintsDao: UserWorkoutWithConstraintsDao,
    private val userWorkoutDao: UserWorkoutDao,
    internal val planWithConstraintsDao: PlanWithConstraintsDao,
    private val userWorkoutService: UserWorkoutService,
    internal val planService: PlanService,
    private val restService: RestService,
    private val trainingActivityService: TrainingActivityService,
    private val programRepository: ProgramRepository,
    private val workoutDao: WorkoutDao,
    private val benchmarkResultDao: BenchmarkResultDao,
    internal val clock: Clock = Clock.System,
    private val tracking: Tracking,
    private val dataStore: DataStore<Preferences>,
    private val downloadsDao: DownloadsDao,
) : UserWorkoutRepository {
    /**
     * Each guard is claimed with getAndSet and cleared in a finally block or after runCatching.
     * While it is held, a second caller returns at once instead of waiting; this one guards
     * syncAll.
     */
    private val syncingAll = AtomicBoolean(false)
    /**
     * Guards sync for a single user workout; the guard is shared by all ids, so syncing one id
     * blocks syncing any other at the same time.
     */
    private val syncingIndividual = AtomicBoolean(false)
    /**
     * Guards the public createUserWorkout; while it is held, other callers get
     * UserWorkoutId.Invalid.
     */
    private val createIndividual = AtomicBoolean(false)

    companion object {
        // Integer preference read by getCompletedLocallyCount and raised by
        // incCompletedLocallyCount.
        val completedLocallyKey = intPreferencesKey("completed locally")
    }

    override suspend fun createOrUpdateBenchmarkResult(
        userWorkoutId: UserWorkoutId,
        number: Int,
        benchmarkId: Long,
    ) {
        // If no row has this id, nothing is written, not even the benchmark result.
        val userWorkout = userWorkoutDao.getById(userWorkoutId.value).firstOrNull() ?: return
        // Clearing the synced flag makes sync and syncAll send the workout again with the new
        // result.
        userWorkoutDao.updateIsSynced(userWorkout.id, false)
        // Deleting by both benchmark id and user workout id before the upsert leaves only the new
        // result for this pair.
        benchmarkResultDao.deleteByChallengeIdAndWorkoutId(benchmarkId, userWorkout.id)
        benchmarkResultDao.upsert(
            BenchmarkResult(
                result = number,
                date = clock.now(),
                workoutBenchmarkId = benchmarkId,
                userWorkoutId = userWorkout.id,
            ),
        )
    }

    override suspend fun createUserWorkout(userWorkoutId: UserWorkoutId): UserWorkoutId {
        Logger.i("Started creating UserWorkout - temp Id: $userWorkoutId")

        // getAndSet returns the old value. A second caller while one creation runs gets
        // UserWorkoutId.Invalid and does not wait.
        if (createIndividual.getAndSet(true)) {
            Logger.i("Cancelling UserWorkout creation")
            return UserWorkoutId.Invalid
        }

        // The id passed in can be a local id. The result is the server id after a create, the same
        // id after an update, or Invalid when there is no connection or anything throws.
        return runCatching {
            // A missing row throws here. runCatching turns that into UserWorkoutId.Invalid.
            val userWorkout = requireNotNull(userWorkoutDao.getById(userWorkoutId.value).firstOrNull())
            // Takes one snapshot of all results and keeps those filed under the id passed in.
            val userWorkoutBenchmarkResults = benchmarkResultDao.getAllFlow().first()
                .filter { it.userWorkoutId == userWorkoutId.value }
            // Null when the workout row is missing or has no recommendation; the value goes into
            // the DTO unchanged.
            val recommendationId = workoutDao.getById(userWorkout.workoutId).first()?.recommendationId

            createOrUpdateUserWorkout(
                userWorkout = userWorkout,
                benchmarkResults = userWorkoutBenchmarkResults,
                recommendationId = recommendationId,
            )
        }
            .onFailure { Logger.e(it, "Failed to create UserWorkout Id: $userWorkoutId") }
            .getOrDefault(UserWorkoutId.Invalid)
            .let { newId ->
                createIndividual.set(false)
                Logger.i("Finished creating UserWorkout - temp Id: $userWorkoutId - new Id: $newId")
                // The counter goes up after every attempt that got past the guard, whether it
                // ended with an id or with Invalid.
                incCompletedLocallyCount()
                newId
            }
    }

    /**
     * DataStore.edit applies the read and the write as one transaction, so concurrent increments
     * are not lost. An absent key counts as 0, so the first call stores 1.
     */
    private suspend fun incCompletedLocallyCount(): Preferences =
        dataStore.edit { prefs ->
            prefs[completedLocallyKey] = (prefs[completedLocallyKey] ?: 0) + 1
        }

    override suspend fun deleteBenchmarksResultsByUserWorkoutId(userWorkoutId: UserWorkoutId) {
        // Removes results for this single id only.
        benchmarkResultDao.deleteAllForUserWorkoutIds(longArrayOf(userWorkoutId.value))
    }

    private suspend fun createOrUpdateUserWorkout(
        userWorkout: UserWorkout,
        benchmarkResults: List<BenchmarkResult>,
        recommendationId: String?,
    ): UserWorkoutId {
        // isCreated means the server already has this activity under the row's id, so it is
        // updated in place; otherwise a new activity is created and gets a new id.
        return if (userWorkout.isCreated) {
            updateUserWorkout(
                userWorkout = userWorkout,
                benchmarkResults = benchmarkResults,
                recommendationId = recommendationId,
            )
        } else {
            createUserWorkout(
                userWorkout = userWorkout,
                benchmarkResults = benchmarkResults,
                recommendationId = recommendationId,
            )
        }
    }

    private suspend fun createUserWorkout(
        userWorkout: UserWorkout,
        benchmarkResults: List<BenchmarkResult>,
        recommendationId: String?,
    ): UserWorkoutId {
        // The DTO is built from the row as it was read, before its flags change below.
        val userWorkoutDto =
            userWorkout.toTrainingActivityDto(
                benchmarkResults = benchmarkResults,
                recommendationId = recommendationId,
            )

        // The row is marked created and synced before the network call, so sync, which skips
        // synced rows, does not send it again while this call is pending. The failure branch
        // clears both flags again.
        userWorkoutDao.upsert(arrayOf(userWorkout.copy(isCreated = true, isSynced = true)))

        return when (val result = trainingActivityService.create(userWorkoutDto)) {
            is NetworkResult.Success -> result.value.id.also { newId ->
                tracking.videoPlayerStarted(userWorkout.workoutId, newId, userWorkout.programId)
                // The server id replaces the local one: the old row is deleted and a copy under
                // newId is inserted. As a result, a flow watching the old id emits null.
                userWorkoutDao.deleteById(userWorkout.id)
                userWorkoutDao.upsert(arrayOf(userWorkout.copy(id = newId, isCreated = true, isSynced = true)))
                // Benchmark results are re-filed under the server id. Any still filed under the
                // local id are deleted afterwards; for example, results under local id 5 move to
                // server id 812.
                benchmarkResults.forEach {
                    benchmarkResultDao.upsert(it.copy(userWorkoutId = result.value.id))
                }
                benchmarkResultDao.deleteAllForUserWorkoutIds(longArrayOf(userWorkout.id))
            }.let { UserWorkoutId(it) }

            is NetworkResult.Failure -> {
                Logger.e(result.networkError, "createUserWorkout failed. reason: ${result.networkError.message}")
                // With isCreated and isSynced both false, a later sync or syncAll tries the create
                // again.
                userWorkoutDao.upsert(arrayOf(userWorkout.copy(id = userWorkout.id, isCreated = false, isSynced = false)))
                // Only a missing connection becomes Invalid. Any other error propagates: the
                // public createUserWorkout turns it into Invalid through runCatching, while in
                // syncAll it ends the loop after the finally block releases the guard.
                if (result.networkError !is NoInternetConnection) throw result.networkError
                UserWorkoutId.Invalid
            }
        }
    }

    private fun shouldSync(
        userWorkout: UserWorkout,
        workoutDurationInSeconds: Int,
    ): Boolean {
        // A finished workout is always eligible to sync.
        val workoutWasFinished = userWorkout.finishedAt != null
        // DISTANT_PAST marks a workout that was never started, as set up before markAsStarted
        // writes a real time.
        val workoutHasStarted = userWorkout.startedAt != Instant.DISTANT_PAST
        val workoutEndTime = userWorkout.startedAt.epochSeconds + workoutDurationInSeconds
        // Example: startedAt at 1000 s with a 600 s workout gives an end time of 1600; at 1700 an
        // unfinished started workout is eligible, but at 1500 it is not.
        val enoughTimeHasPassed = workoutEndTime < clock.now().epochSeconds
        // && binds tighter than ||, so this reads finished OR (started AND past the end time).
        val canSync = workoutWasFinished || workoutHasStarted && enoughTimeHasPassed
        return canSync
    }

    private suspend fun updateUserWorkout(
        userWorkout: UserWorkout,
        benchmarkResults: List<BenchmarkResult>,
        recommendationId: String?,
    ): UserWorkoutId {
        val dto =
            userWorkout.toTrainingActivityDto(
                benchmarkResults = benchmarkResults,
                recommendationId = recommendationId,
            )
        userWorkoutDao.updateIsSynced(userWorkout.id, true)
        // An update keeps the row's own id, because that id is already the server id.
        return when (val result = trainingActivityService.update(userWorkout.id, dto)) {
            is NetworkResult.Success -> UserWorkoutId(userWorkout.id)

            is NetworkResult.Failure -> {
                Logger.e(result.networkError, "updateUserWorkout failed. reason: ${result.networkError.message}")

                // the update failed, so the workout has to be synced again later
                userWorkoutDao.updateIsSynced(userWorkout.id, false)
                if (result.networkError !is NoInternetConnection) throw result.networkError
                UserWorkoutId.Invalid
            }
        }
    }

    /**
     * Emits null when no row exists, and emits again when the row or the downloads change.
     */
    override fun getByIdOrNull(
        userWorkoutId: UserWorkoutId,
        userRoles: List<Role>,
    ): Flow<UserWorkoutModel?> = userWorkoutWithConstraintsDao.getById(userWorkoutId.value)
        .combine(downloadsDao.get()) { userWorkoutWithConstraints, downloadedVideos ->
            userWorkoutWithConstraints?.toDomainModel(downloadedVideos, userRoles)
        }

    override fun getByWorkoutId(
        id: List<WorkoutId>,
        userRoles: List<Role>,
    ): Flow<List<UserWorkoutModel>> = userWorkoutWithConstraintsDao.getByWorkoutId(*id.map { it.value }.toLongArray())
        .combine(downloadsDao.get()) { userWorkoutWithConstraints, downloadedVideos ->
            userWorkoutWithConstraints.map { it.toDomainModel(downloadedVideos, userRoles) }
        }

    /**
     * Duplicates by id are dropped, keeping the first of each.
     */
    override fun getCompletedForToday(
        userRoles: List<Role>,
    ): Flow<List<UserWorkoutModel>> = userWorkoutWithConstraintsDao.getCompletedForToday()
        .combine(downloadsDao.get()) { userWorkoutWithConstraints, downloadedVideos ->
            userWorkoutWithConstraints.map { it.toDomainModel(downloadedVideos, userRoles) }
        }
        .map { userWorkouts -> userWorkouts.distinctBy { it.id } }
        // loading the latest history page stores it in the database
        .onStart {
            // onStart runs before the local flow is collected, so the first local emission waits
            // for one network page. runCatching means a failed load is only logged and the local
            // data is still emitted.
            runCatching { getHistory(0, 7, userRoles).firstOrNull() }
                .onFailure { Logger.e(it, "Loading the latest history page failed") }
        }

    override suspend fun getCompletedLocallyCount(): Int {
        // An empty preference gives null, which becomes 0.
        return dataStore.data.map { it[completedLocallyKey] }.firstOrNull() ?: 0
    }

    override fun getHistory(
        page: Int,
        size: Int,
        userRoles: List<Role>,
    ): Flow<List<UserWorkoutModel>> = combine(
        flow {
            // A failure is thrown, which fails the whole combined flow; getCompletedForToday
            // catches this, but direct callers must handle it themselves.
            val history = when (val result = restService.getHistory(page, size, "content").toNetworkResult()) {
                is NetworkResult.Success -> result.value.content
                is NetworkResult.Failure -> throw result.networkError
            }
            val userWorkouts = history.map { dto ->
                // a program id of 0 means the workout has no program
                val programWithGoalAndTools = dto.programId?.takeIf { it != 0L }?.let { programId ->
                    try {
                        programRepository.getProgramWithGoalAndTools(programId).first()
                    } catch (e: NotFound) {
                        Logger.e(e, "Program and goal loading failed")
                        null
                    }
                }
                dto.toEntityWithConstraints(programWithGoalAndTools)
            }
            // Rows are stored before emitting, so database-backed flows such as
            // getCompletedForToday also see this page.
            userWorkoutWithConstraintsDao.upsert(*userWorkouts.toTypedArray())
            // The inner flow emits once; later emissions of the combined flow come only from
            // changes in the downloads.
            emit(userWorkouts)
        },
        downloadsDao.get(),
    ) { history, downloadedVideos ->
        history.map { it.toDomainModel(downloadedVideos, userRoles) }
    }

    override fun getScheduled(
        userRoles: List<Role>,
    ): Flow<List<UserWorkoutModel>> = userWorkoutWithConstraintsDao.getWithSchedules()
        .combine(downloadsDao.get()) { userWorkoutWithConstraints, downloadedVideos ->
            userWorkoutWithConstraints.map { it.toDomainModel(downloadedVideos, userRoles) }
        }

    // The row itself is the replacement: a replaced schedule keeps its id and gets another workout.
    override fun getUserWorkoutUpdates(): Flow<List<UserWorkoutUpdate>> = userWorkoutWithConstraintsDao.getWithSchedulesUpdates()
        .combine(downloadsDao.get()) { userWorkoutWithConstraints, downloadedVideos ->
            userWorkoutWithConstraints.map { it.toDomainModel(downloadedVideos, emptyList()) }.map { userWorkout ->
                UserWorkoutUpdate(
                    userWorkoutId = userWorkout.id,
                    isFavorite = userWorkout.workout.isFavorite,
                    download = userWorkout.workout.download,
                    isDone = userWorkout.isDone(),
                    replaceWithUserWorkout = userWorkout,
                )
            }
        }

    override fun getSchedules(
        page: Int,
        size: Int,
        userRoles: List<Role>,
    ): Flow<List<UserWorkoutModel>> = flow {
        // Emits a fresh snapshot of the asked page of scheduled workouts (size rows from page * size)
        // each time the active plan changes. Later changes to the schedules alone do not emit.
        planWithConstraintsDao.getActive().collect {
            // first() takes a single snapshot, so the page is fixed until the next plan change.
            val scheduled = userWorkoutWithConstraintsDao.getWithSchedules().first()
            val downloadedVideos = downloadsDao.get().first()
            // Example: page 2 with size 10 drops the first 20 scheduled workouts and keeps the
            // next 10.
            emit(scheduled.drop(page * size).take(size).map { it.toDomainModel(downloadedVideos, userRoles) })
        }
    }

    override suspend fun markAsDone(userWorkoutId: UserWorkoutId) {
        // The finish date is written before any lookup, so unscheduled workouts get it too.
        userWorkoutDao.updateFinishDate(userWorkoutId.value, clock.now())

        val userWorkoutWithConstraints =
            userWorkoutWithConstraintsDao.getById(userWorkoutId.value).firstOrNull() ?: return

        // Plan counters change only for workouts scheduled within a plan that exists locally.
        val planId = userWorkoutWithConstraints.userWorkout.schedule?.planId ?: return

        val planWithGoalAndWorkouts = planWithConstraintsDao.getById(planId).firstOrNull() ?: return

        with(planWithGoalAndWorkouts.plan) {
            // Example: a plan at 3 workouts and 1200 s, after a 600 s workout, becomes 4 workouts
            // and 1800 s.
            val updatedPlan =
                copy(
                    completedWorkouts = completedWorkouts + 1,
                    completedWorkoutsDurationInSeconds = completedWorkoutsDurationInSeconds +
                            userWorkoutWithConstraints.workoutWithConstraints.workout.durationInSeconds,
                )
            planWithConstraintsDao.upsert(
                planWithGoalAndWorkouts.copy(
                    plan = updatedPlan,
                ),
            )
        }
    }

    override suspend fun markAsStarted(userWorkoutId: UserWorkoutId) {
        // The start date is what shouldSync compares against DISTANT_PAST and uses for the end
        // time.
        userWorkoutDao.updateStartDate(userWorkoutId.value, clock.now())
    }

    override suspend fun replace(scheduleId: UUID) {
        // The local data changes only after the server has answered with the replacement.
        when (val result = userWorkoutService.replace(scheduleId)) {
            is NetworkResult.Success -> {
                // If there is no local row for the schedule, the replacement is dropped.
                val userWorkout = userWorkoutDao.getByScheduleId(scheduleId).first() ?: return
                val workoutWithConstraints = userWorkoutWithConstraintsDao.getById(userWorkout.id).first()
                // requireNotNull throws when the constraints row is missing; otherwise the
                // replacement keeps the local row's id.
                val scheduledUserWorkout = result.value.toEntityWithConstraints(
                    requireNotNull(workoutWithConstraints?.userWorkout?.id),
                    workoutWithConstraints?.programWithGoalAndTools,
                )
                // The interval from the server is replaced by the local schedule's interval, or 0
                // if there was none.
                val scheduleWithOriginalInterval = scheduledUserWorkout.userWorkout.schedule?.copy(
                    interval = workoutWithConstraints?.userWorkout?.schedule?.interval ?: 0,
                )
                userWorkoutWithConstraintsDao.upsert(
                    scheduledUserWorkout.copy(
                        userWorkout = scheduledUserWorkout.userWorkout.copy(
                            schedule = scheduleWithOriginalInterval,
                        ),
                    ),
                )
            }

            is NetworkResult.Failure -> Logger.e(result.networkError, "Replacing UserWorkout with schedule identifier $scheduleId failed")
        }
    }

    override suspend fun sendFeedback(
        userWorkoutId: UserWorkoutId,
        rating: Rating,
    ) {
        // Only the local row is updated with the rating.
        userWorkoutDao.updateDifficultyRating(userWorkoutId.value, rating.toEntity())
    }

    override suspend fun sync(userWorkoutId: UserWorkoutId) {
        // Returns without syncing if another sync call holds the guard.
        if (syncingIndividual.getAndSet(true)) return

        try {
            // Rows that are already synced are skipped, as are ids with no row.
            userWorkoutDao.getById(userWorkoutId.value).firstOrNull()?.takeIf {
                !it.isSynced
            }?.let { userWorkout ->
                val benchmarkResults = benchmarkResultDao.getAll().filter { it.userWorkoutId == userWorkoutId.value }
                val recommendationId = workoutDao.getById(userWorkout.workoutId).firstOrNull()?.recommendationId
                // The recommendation id is cleared after the call returns, even when the result is
                // Invalid.
                createOrUpdateUserWorkout(userWorkout, benchmarkResults, recommendationId)
                    .also { workoutDao.deleteRecommendationId(userWorkout.workoutId) }
            }
        } finally {
            syncingIndividual.set(false)
        }
    }

    override suspend fun syncAll() {
        if (syncingAll.getAndSet(true)) return

        try {
            // Candidates come from the DAO, and shouldSync then filters them by finish or start
            // time.
            val userWorkoutsToSync = userWorkoutDao.findAllToSync()
            val benchmarkResults = benchmarkResultDao.getAll()
            userWorkoutsToSync.forEach { userWorkout ->
                val workout = workoutDao.getById(userWorkout.workoutId).first()
                // A missing workout counts as 0 s, so a started row becomes eligible as soon as
                // the clock passes its startedAt.
                if (shouldSync(userWorkout, workout?.durationInSeconds ?: 0)) {
                    val userWorkoutBenchmarkResults = benchmarkResults.filter { userWorkout.id == it.userWorkoutId }
                    val recommendationId = workout?.recommendationId
                    val newUserWorkoutId =
                        createOrUpdateUserWorkout(
                            userWorkout = userWorkout,
                            benchmarkResults = userWorkoutBenchmarkResults,
                            recommendationId = recommendationId,
                        )
                    // Clears the benchmark results filed under the id createOrUpdateUserWorkout
                    // returned.
                    benchmarkResultDao.deleteAllForUserWorkoutIds(longArrayOf(newUserWorkoutId.value))
                    workoutDao.deleteRecommendationId(userWorkout.workoutId)
                }
            }
        } finally {
            syncingAll.set(false)
        }
    }

    override suspend fun update(userWorkout: UserWorkoutModel) {
        // The stored isCreated, or false when no row exists, is passed to toEntity, so the next
        // sync still chooses correctly between create and update.
        val currentUserWorkout = userWorkoutDao.getById(userWorkout.id.value).firstOrNull()
        userWorkoutDao.upsert(
            arrayOf(userWorkout.toEntity(currentUserWorkout?.isCreated ?: false)),
        )
    }
}
