/*
 * Serves fitness programs to callers by combining REST calls, the locally stored active plans and
 * a local program cache. Most older methods go through RestService and return LoadStatus: they
 * switch to the injected dispatcher, turn any exception into a logged LoadStatus.Error, and mark
 * each ProgramV1Dto as running or paused using plan data read just before the request. Newer
 * methods go through ProgramService or FitnessProgramService, return models or cold flows, and
 * mostly let getValueOrThrow decide how failures surface. Recommendation lookups share getQuery
 * and retry with a narrower goal-and-exclusion query when the first one finds nothing. Search is
 * paged through Pager.
 */
package com.beltelio.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.ShopItem
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toModel
import com.beltelio.common.utils.FilterHelper
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.data.api.RestService
import com.beltelio.data.common.shouldFetch
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.data.mapper.toQueryFilters
import com.beltelio.data.repositories.pagingsources.ProgramSearchPagingSource
import com.beltelio.database.daos.PlanDao
import com.beltelio.database.daos.ProgramDao
import com.beltelio.database.entities.Plan
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.libs.filterqueryparser.toQueryParamsMap
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.ShopPrograms
import com.beltelio.network.extensions.getValueOrDefault
import com.beltelio.network.extensions.getValueOrNull
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.network.services.FitnessProgramService
import com.beltelio.network.services.ProgramService
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus
import com.beltelio.presentation.entities.RecommendedProgramConfiguration

import beltelio.rest.dto.v1.program.ProgramV1Dto

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * The clock is only passed to toEntity when programs fetched in getProgramsById are stored, so
 * tests can supply a fixed time.
 */
class ProgramRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
    private val planDao: PlanDao,
    private val programDao: ProgramDao,
    private val programService: ProgramService,
    private val fitnessProgramService: FitnessProgramService,
    private val clock: Clock = Clock.System,
) : ProgramRepository {

    /**
     * Builds one RSQL string from the configuration's goals, level, free flag and exclusions.
     * isFree.takeIf { it } turns false into null, so only a true flag is passed to buildFree as a
     * value.
     */
    private fun getQuery(config: RecommendedProgramConfiguration): String? {
        val filters = arrayOf(
            FilterHelper.buildGoalIds(*config.goalIds.toTypedArray()),
            FilterHelper.buildLevels(config.level),
            FilterHelper.buildFree(config.isFree.takeIf { it }),
            FilterHelper.buildExcludes(*config.exclude.toTypedArray()),
        )
        return FilterHelper.buildRsql(*filters)
    }

    /**
     * Takes a single snapshot of the active plans with first(), not a live stream. Plans in any
     * status other than PAUSED or RUNNING land in neither list. The pair is returned running
     * first, paused second, and callers destructure it in that order.
     */
    private suspend fun getRunningAndPausedProgramIds(): Pair<List<Long>, List<Long>> {
        val plans = planDao.getActive().first()
        val pausedProgramIds: List<Long> = plans.filter { it.status == Plan.Status.PAUSED }.map(Plan::programId)
        val runningProgramIds: List<Long> = plans
            .filter { it.status == Plan.Status.RUNNING }
            .map(Plan::programId)

        return runningProgramIds to pausedProgramIds
    }

    private suspend fun getSingleProgramRecommendationFromGoal(
        config: RecommendedProgramConfiguration,
    ): LoadStatus<ProgramV1Dto> {
        // Copies only goalIds and exclude, so level and the free flag fall back to the constructor
        // defaults and the query is broader than the caller's.
        val legacyConfig = RecommendedProgramConfiguration(goalIds = config.goalIds, exclude = config.exclude)

        // Exceptions from the request or from asLoadStatus become a logged LoadStatus.Error
        // instead of escaping.
        val status = runCatching {
            restService.getProgramRecommendation(getQuery(legacyConfig), ARG_PLAN_REQUEST_SIZE)
                .asLoadStatus()
        }.getOrElse { throwable ->
            Logger.e(throwable, "Recommended program loading failed")
            LoadStatus.Error(throwable.toErrorDto())
        }

        // A successful but empty list becomes NotFound; a list such as [p] becomes Result(p). Any
        // other status goes through bypassNonSuccessfulStatus unchanged in kind.
        return when (status) {
            is LoadStatus.Result -> status.data.firstOrNull()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound
            else -> status.bypassNonSuccessfulStatus()
        }
    }

    /**
     * Every entity is mapped with the same false argument to toModel, whatever its stored state.
     */
    private fun toInactiveModelList(programs: List<ProgramWithGoalAndTools>): List<Program> =
        programs.map { it.toModel(false) }

    /**
     * The network call runs again on every collection, and a failure reaches the collector as an
     * exception from getValueOrThrow. No dispatcher is applied here.
     */
    override fun getFitnessPrograms(): Flow<List<FitnessProgramsRow>> = flow {
        val fitnessPrograms = fitnessProgramService.getFitnessPrograms().getValueOrThrow()
        emit(fitnessPrograms.rows.map { it.toModel() })
    }

    /**
     * Always requests page 0 with no sort and without unpublished programs. Unlike getPrograms,
     * the result carries no running or paused flags.
     */
    override suspend fun getFreePrograms(size: Int): LoadStatus<Page<ProgramV1Dto>> = withContext(dispatcher) {
        runCatching {
            val freeQuery = FilterHelper.buildFree(true)

            restService.getPrograms(freeQuery, null, 0, size, false)
                .execute()
                .asLoadStatus()
        }.getOrElse { throwable ->
            Logger.e(throwable, "Free programs loading failed")
            LoadStatus.Error(throwable.toErrorDto())
        }
    }

    override fun getProgram(programId: Long): Flow<Program> = flow {
        emit(programService.getProgram(programId).getValueOrThrow().toModel())
    }

    override suspend fun getProgramCount(query: String?, filters: List<Filter>): Count {
        val params = filters.toQueryFilters().toQueryParamsMap()

        // Any failure or missing value yields Count.Invalid instead of throwing.
        return programService.getProgramsCount(query, params).getValueOrNull()
            ?.let { Count(it.value) } ?: Count.Invalid
    }

    /**
     * Plans are read outside runCatching, so a failure while reading them is not turned into
     * LoadStatus.Error.
     */
    override suspend fun getProgramLegacy(programId: Long): LoadStatus<ProgramV1Dto> = withContext(dispatcher) {
        val (runningProgramIds, pausedProgramIds) = getRunningAndPausedProgramIds()

        runCatching {
            // The program's own id is looked up in both lists, so the flags show whether any
            // active plan uses this program.
            restService.getProgram(programId)
                .execute()
                .asLoadStatus()
                .convertResult { program ->
                    program.newBuilder()
                        .withRunning(runningProgramIds.contains(program.id))
                        .withPaused(pausedProgramIds.contains(program.id))
                        .build()
                }
        }.getOrElse { throwable ->
            Logger.e(throwable, "Program loading failed id=$programId")
            LoadStatus.Error(throwable.toErrorDto())
        }
    }

    /**
     * A failed request falls back to an empty ShopPrograms, so errors give an empty list and are
     * not thrown. Only the first program's shop items are used.
     */
    override fun getProgramShopItems(programId: Long): Flow<List<ShopItem>> = flow {
        val program = programService.getShopPrograms(programId)
            .getValueOrDefault(ShopPrograms(emptyList()))
            .programs.firstOrNull()
        emit(program?.shopItems?.map { it.toModel() } ?: emptyList())
    }

    override fun getProgramWithGoalAndTools(programId: Long): Flow<ProgramWithGoalAndTools> = flow {
        // Takes only the first emission of the DAO flow. It is null when no row is stored for the
        // id.
        val program = programDao.getProgramWithGoalAndTools(programId).firstOrNull()

        // Cached entry is used as long as it has not expired
        if (program != null && program.program?.shouldFetch() == false) {
            emit(program)
            return@flow
        }

        // Reached when nothing is cached, the nested program is null, or shouldFetch reports the
        // entry as stale. A failure rethrows the network error to the collector. On success the
        // entity is stored and then emitted directly, not read back from the database.
        when (val result = restService.getProgramById(programId).toNetworkResult()) {
            is NetworkResult.Failure -> throw result.networkError
            is NetworkResult.Success -> {
                val programWithGoalsAndTool = result.value.toEntityWithConstraints()
                programDao.upsertProgramsWithGoalsAndTools(listOf(programWithGoalsAndTool))
                emit(programWithGoalsAndTool)
            }
        }
    }

    override suspend fun getPrograms(
        rsql: String?,
        sortColumn: String?,
        page: Int,
        size: Int,
        includeUnpublished: Boolean,
    ): LoadStatus<Page<ProgramV1Dto>> = withContext(dispatcher) {
        // Plan ids are read before the request so that each program on the page can be flagged.
        val (runningProgramIds, pausedProgramIds) = getRunningAndPausedProgramIds()

        // The running and paused mapping is chained after the error fallback, so it is applied to
        // whichever status comes out of this block.
        runCatching {
            restService.getPrograms(rsql, sortColumn, page, size, includeUnpublished)
                .execute()
                .asLoadStatus()
        }.getOrElse { throwable ->
            Logger.e(throwable, "Program loading failed for rsql=$rsql")
            LoadStatus.Error(throwable.toErrorDto())
        }.convertResult { recommendedPrograms ->
            recommendedPrograms.copy(
                content = recommendedPrograms.content.map { program ->
                    program.newBuilder()
                        .withRunning(runningProgramIds.contains(program.id))
                        .withPaused(pausedProgramIds.contains(program.id))
                        .build()
                },
            )
        }
    }

    /**
     * Emits the stored programs for the given ids and, at most once per collection, asks the
     * server for the ids it needs. The fetched rows reach the collector only through later
     * emissions of the DAO flow.
     */
    override fun getProgramsById(idsToBeFetched: List<Program.Id>, reload: Boolean): Flow<List<Program>> {
        val idValues = idsToBeFetched.map { it.value }
        val programs = flow {
            // Declared inside the flow builder, so each new collector starts with its own false
            // flag.
            var fetched = false
            emitAll(programDao.getProgramsWithGoalAndTools(idValues).onEach { programsFromDb ->
                if (fetched) return@onEach
                val persistedIds = programsFromDb.map { it.program.id }
                // Without reload, only ids missing from the database are requested; with reload,
                // every id is requested again. At most one request is made per collection.
                val toBeFetched = if (reload) idValues else idValues - persistedIds.toSet()
                val filter = FilterHelper.buildIncludes(toBeFetched)

                // When nothing is missing, no request is made and fetched stays false, so later
                // database emissions are checked again.
                if (toBeFetched.isEmpty()) return@onEach
                fetched = true

                // Uses page 0 with the page size equal to the number of ids, so every requested
                // program fits on one page.
                val point = programService.getPaged(filter, null, 0, toBeFetched.size, true)

                // A failure is only logged. The database emission that triggered the request is
                // still passed downstream, with whatever rows are stored.
                if (point is NetworkResult.Success) {
                    programDao.upsertProgramsWithGoalsAndTools(
                        point.value.content.map { it.toEntity(clock) },
                    )
                }
                if (point is NetworkResult.Failure) {
                    Logger.e(point.networkError, "Error fetching programs from the server")
                }
            })
        }

        return programs.map { entities -> toInactiveModelList(entities) }
    }

    /**
     * Same flow as getPrograms, fixed to page 0 with no sort and without unpublished programs.
     */
    override suspend fun getProgramsWithQuery(query: String?, size: Int): LoadStatus<Page<ProgramV1Dto>> =
        withContext(dispatcher) {
            val (runningProgramIds, pausedProgramIds) = getRunningAndPausedProgramIds()

            runCatching {
                restService.getPrograms(query, null, 0, size, false)
                    .execute()
                    .asLoadStatus()
            }.getOrElse { throwable ->
                Logger.e(throwable, "Program loading failed for rsql=$query")
                LoadStatus.Error(throwable.toErrorDto())
            }.convertResult { programs ->
                programs.copy(
                    content = programs.content.map { program ->
                        program.newBuilder()
                            .withRunning(runningProgramIds.contains(program.id))
                            .withPaused(pausedProgramIds.contains(program.id))
                            .build()
                    },
                )
            }
        }

    /**
     * Reads no plans, so the returned programs carry no running or paused flags.
     */
    override suspend fun getRecommendedProgramsByQuery(query: String?, size: Int): LoadStatus<List<ProgramV1Dto>> =
        withContext(dispatcher) {
            runCatching {
                restService.getRecommendedProgramsByQuery(query, size)
                    .asLoadStatus()
            }.getOrElse { throwable ->
                Logger.e(throwable, "Recommended program loading failed for rsql=$query")
                LoadStatus.Error(throwable.toErrorDto())
            }
        }

    /**
     * workoutCount is narrowed with toInt(), so values above Int.MAX_VALUE wrap. Only the first
     * page of that size is requested.
     */
    override suspend fun getRelatedWorkouts(
        programId: Long,
        workoutCount: Long,
        userRoles: List<Role>,
    ): List<Workout> {
        return programService.getRelatedWorkouts(programId, 0, workoutCount.toInt())
            .getValueOrThrow()
            .content
            .map { it.toModel(userRoles) }
    }

    override suspend fun getSingleProgramRecommendation(config: RecommendedProgramConfiguration): Program =
        withContext(dispatcher) {
            // Captured only for the NotFound message.
            val goalIds = config.goalIds
            val exclude = config.exclude

            // Falls back to a query by goals and exclusions only when the full query yields nothing
            programService.getProgramRecommendation(getQuery(config), ARG_PLAN_REQUEST_SIZE)
                .getValueOrThrow().firstOrNull() ?: programService.getProgramRecommendation(
                getQuery(RecommendedProgramConfiguration(goalIds = config.goalIds, exclude = config.exclude)),
                ARG_PLAN_REQUEST_SIZE,
            )
                .getValueOrThrow().firstOrNull() ?: throw NotFound(
                "No Program Recommendation found for goalIds: $goalIds, " + "excludeIds: $exclude",
            )
        }.toModel()

    /**
     * Runs the full query first. A successful but empty result falls back to
     * getSingleProgramRecommendationFromGoal, which can itself return NotFound. An error or other
     * status from the first request is returned without trying the fallback.
     */
    override suspend fun getSingleProgramRecommendationLegacy(
        config: RecommendedProgramConfiguration,
    ): LoadStatus<ProgramV1Dto> = withContext(dispatcher) {
        val status = runCatching {
            restService.getProgramRecommendation(getQuery(config), ARG_PLAN_REQUEST_SIZE)
                .asLoadStatus()
        }.getOrElse { throwable ->
            Logger.e(throwable, "Related program loading failed")
            LoadStatus.Error(throwable.toErrorDto())
        }

        when (status) {
            is LoadStatus.Result -> status.data.firstOrNull()?.let { LoadStatus.Result(it) }
                ?: getSingleProgramRecommendationFromGoal(config)
            else -> status.bypassNonSuccessfulStatus()
        }
    }

    /**
     * The factory builds a new paging source each time the pager needs one, converting the filters
     * again each time. Both the initial load and later pages hold 20 programs.
     */
    override fun search(
        query: String?,
        sortColumns: List<Sorting>,
        filters: List<Filter>,
    ): Flow<PagingData<Program>> = Pager(
        PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
        ),
        pagingSourceFactory = {
            ProgramSearchPagingSource(query, sortColumns, programService, programDao, filters.toQueryFilters())
        },
    ).flow

    companion object {
        /**
         * One result is enough because every recommendation path keeps only the first program from
         * the list.
         */
        private const val ARG_PLAN_REQUEST_SIZE = 1
    }
}
