/*
 * Serves workout data by fetching it from remote services, writing the fetched workouts into the
 * local workout table, and returning models marked with favorite and download state from local
 * storage. Both the one-shot search and the paged search go through performSearch. Their results
 * are then combined with the favorites-id flow and the downloads flow, so a change to either makes
 * them emit again. A single workout is read from the local table, with an optional
 * fetch-and-upsert first when a refresh is forced. Workout options live in a state flow that loads
 * on first collection and can be cleared. Favoriting calls the remote service first and changes
 * the local row only when that call does not throw.
 */
package com.beltelio.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map
import com.beltelio.common.models.Count
import com.beltelio.common.models.FeatureConfigs
import com.beltelio.common.models.Filter
import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.models.Gender
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutOptions
import com.beltelio.common.provider.LocaleProvider
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.utils.asSearchValue
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.api.RestService
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.data.entities.Page
import com.beltelio.data.mapper.toQueryFilters
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.libs.filterqueryparser.toQueryParamsMap
import com.beltelio.logger.Logger
import com.beltelio.network.dtos.legacy.LegacyPage
import com.beltelio.network.extensions.getValueOrDefault
import com.beltelio.network.extensions.getValueOrNull
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FavoriteService
import com.beltelio.network.services.FitnessWorkoutsService
import com.beltelio.network.services.WorkoutService
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.awaitResponse

/**
 * restService is internal rather than private, so code in the same module can reach it; the rest
 * of the repository uses it only in getWorkoutsByQuery.
 */
class WorkoutRepositoryImpl(
    internal val restService: RestService,
    private val workoutDao: WorkoutDao,
    private val favoriteService: FavoriteService,
    private val workoutService: WorkoutService,
    private val localeProvider: LocaleProvider,
    private val fitnessWorkoutsService: FitnessWorkoutsService,
    private val downloadsDao: DownloadsDao,
) : WorkoutRepository {

    /**
     * Carries the paging values into performSearch. Only pageNumber and maxWorkouts are read
     * there, as the page index and the page size sent to searchWorkouts.
     */
    data class PageDef(val maxFreeWorkouts: Int, val maxWorkouts: Int, val pageNumber: Int)
    /**
     * isLast is copied from the response's last flag; searchPaged uses it to decide whether a next
     * key exists.
     */
    data class WorkoutsPage(val workouts: List<Workout>, val isLast: Boolean)

    /**
     * Every enrichment step below combines this id list with the downloads map, so favorite state
     * follows the local table rather than the remote service.
     */
    private fun getFavoritesIds() = workoutDao.getFavoritesIds()

    /**
     * A null value means options were never loaded or were cleared. getWorkoutOptions filters null
     * out, so its collectors get nothing until a value is emitted.
     */
    private val workoutOptionsFlow = MutableStateFlow<WorkoutOptions?>(null)

    /**
     * Fetches one workout, converts it with the caller's roles and stores it. Any exception from
     * the call or from getValueOrThrow reaches the caller, which in getById fails the flow.
     */
    internal suspend fun getWorkout(
        workoutId: Long,
        userRoles: List<Role>,
    ): Workout =
        workoutService.getWorkout(workoutId).getValueOrThrow().let { it.toModel(userRoles) }
            .also {
                // Writing to the table is what lets the getById flow, which reads only the
                // database, see the refreshed workout.
                workoutDao.upsertWithConstraints(arrayOf(it.toEntityWithConstraints()))
            }

    /**
     * The result goes into the state flow rather than back to the caller. Later collectors get the
     * held value without another request.
     */
    private suspend fun loadWorkoutOptions() =
        workoutService.getWorkoutOptions(localeProvider.locale)
            .getValueOrThrow()
            .let { it.toModel() }
            .let {
                workoutOptionsFlow.emit(it)
            }

    /**
     * Searches remotely, stores each result and returns the page as models. The sort string puts
     * ":desc" after every key and joins them with commas, so sortings whose search values are a
     * and b become "a:desc,b:desc". A null or empty sorting list gives an empty string.
     */
    internal suspend fun performSearch(
        query: String?,
        sorting: List<Sorting>?,
        filters: List<Filter>?,
        pageDef: PageDef,
        userRoles: List<Role>,
    ): WorkoutsPage {
        // Null filters are treated as an empty list before they are turned into the
        // query-parameter map.
        val filtersQueryParamsMap = filters.orEmpty().toQueryFilters().toQueryParamsMap()
        return workoutService.searchWorkouts(
            query,
            sorting.orEmpty().joinToString(",") { "${it.asSearchValue()}:desc" },
            pageDef.pageNumber,
            pageDef.maxWorkouts,
            filtersQueryParamsMap
        ).getValueOrThrow()
            .let { page ->
                val workouts = page.content
                    .map { workout -> workout.toEntityWithConstraints() }
                    .also {
                        // The entities are upserted before they are mapped to models. This way the
                        // table and the returned list hold the same workouts, and local flows
                        // observing those rows update too.
                        workoutDao.upsertWithConstraints(it.toTypedArray())
                    }
                    .map { workoutWC ->
                        workoutWC.toModel(userRoles, null)
                    }
                // No favorite or download state is set here; callers add it through the combine
                // helpers.
                WorkoutsPage(workouts, isLast = page.last)
            }
    }

    /**
     * Adds favorite and download state to a list flow. combine emits only after all three flows
     * have emitted once, and again whenever any of them changes. A workout whose id is missing
     * from the downloads map gets a null download.
     */
    private fun Flow<List<Workout>>.withFavoritesAndDownloadsList() =
        combine(
            this,
            getFavoritesIds(),
            downloadsDao.get(),
        ) { workouts, favoriteIds, downloads ->
            workouts.map { workout ->
                workout.copy(
                    isFavorite = workout.id.value in favoriteIds,
                    download = downloads[workout.id],
                )
            }
        }

    /**
     * Same marking as for lists, but applied through PagingData.map, so each item is copied as the
     * page is read. It sits after cachedIn, so cached pages are re-marked when favorites or
     * downloads change without reloading from the network.
     */
    private fun Flow<PagingData<Workout>>.withFavoritesAndDownloadsPage() =
        combine(
            this,
            getFavoritesIds(),
            downloadsDao.get(),
        ) { pagingData, favoriteIds, downloads ->
            pagingData.map { workout ->
                workout.copy(
                    isFavorite = workout.id.value in favoriteIds,
                    download = downloads[workout.id],
                )
            }
        }

    /**
     * Because getWorkoutOptions loads only when the value is null, clearing it here makes the next
     * collection fetch the options again.
     */
    override suspend fun deleteWorkoutOptions() {
        workoutOptionsFlow.emit(null)
    }

    override suspend fun favorWorkout(workoutId: Workout.Id) {
        // If the remote call throws, the error is logged and swallowed, the local row stays
        // unchanged, and the caller sees no exception.
        runCatching {
            favoriteService.markWorkoutAsFavorite(workoutId.value)
        }.onSuccess { workoutDao.favor(workoutId.value) }
            .onFailure { error ->
                Logger.e(error, "Making workout as favorite failed")
            }
    }

    /**
     * Emits the stored workout whenever its row changes. filterNotNull means that while no row
     * exists, nothing is emitted rather than null.
     */
    override fun getById(
        workoutId: Workout.Id,
        forceRefresh: Boolean,
        userRoles: List<Role>,
    ) = workoutDao.getWithConstraintsById(workoutId.value)
        .onStart {
            // The refresh runs in onStart, before the database flow is collected, so the first
            // emission already reflects the fetched data. Without forceRefresh, only stored data
            // is shown.
            if (forceRefresh) {
                getWorkout(workoutId.value, userRoles)
            }
        }
        .filterNotNull()
        .map { it.toModel(userRoles, null) }

    /**
     * Fetches the home rows and stores each workout found in workout rows and featured rows, one
     * upsert per workout. Each row then becomes its own flow: rows without workouts are wrapped in
     * flowOf, and rows with workouts are re-emitted whenever favorites or downloads change.
     */
    override suspend fun getFitnessWorkouts(
        showInfluencers: Boolean,
        userRoles: List<Role>,
        featureConfigs: FeatureConfigs,
        isPremium: Boolean,
    ): List<Flow<FitnessWorkoutsRow>> =
        fitnessWorkoutsService.getFitnessWorkouts(showInfluencers)
            .getValueOrThrow()
            .toModel(isPremium, userRoles, featureConfigs, emptyMap())
            .also { rows ->
                rows.filterIsInstance<FitnessWorkoutsRow.WorkoutsRow>()
                    .forEach { r ->
                        r.workouts.forEach { workout ->
                            workoutDao.upsertWithConstraints(arrayOf(workout.toEntityWithConstraints()))
                        }
                    }
                // The featured row holds a single workout, which is stored the same way so it
                // exists in the local table.
                rows.filterIsInstance<FitnessWorkoutsRow.FeaturedWorkoutRow>()
                    .forEach { row ->
                        workoutDao.upsertWithConstraints(arrayOf(row.workout.toEntityWithConstraints()))
                    }
            }
            .map { fitnessWorkoutsRow ->
                when (fitnessWorkoutsRow) {
                    is FitnessWorkoutsRow.CarouselRow,
                    is FitnessWorkoutsRow.CategoriesRow,
                    is FitnessWorkoutsRow.TrainersRow,
                    is FitnessWorkoutsRow.MuscleGroupsRow,
                    is FitnessWorkoutsRow.DownloadsRow,
                    is FitnessWorkoutsRow.ExploreWorkoutsRow,
                    is FitnessWorkoutsRow.WorkoutWizard,
                    -> flowOf(fitnessWorkoutsRow)
                    is FitnessWorkoutsRow.FeaturedWorkoutRow -> combine(
                        getFavoritesIds(),
                        downloadsDao.get(),
                    ) { favoriteIds, downloads ->
                        val workout = fitnessWorkoutsRow.workout
                        // Only the workout's favorite and download fields change; every other
                        // field of the row is copied as is.
                        fitnessWorkoutsRow.copy(
                            workout = workout.copy(
                                isFavorite = workout.id.value in favoriteIds,
                                download = downloads[workout.id],
                            )
                        )
                    }
                    is FitnessWorkoutsRow.WorkoutsRow -> combine(
                        getFavoritesIds(),
                        downloadsDao.get(),
                    ) { favoriteIds, downloads ->
                        fitnessWorkoutsRow.copy(
                            workouts = fitnessWorkoutsRow.workouts.map { workout ->
                                workout.copy(
                                    isFavorite = workout.id.value in favoriteIds,
                                    download = downloads[workout.id],
                                )
                            }
                        )
                    }
                }
            }

    override fun getRelatedPrograms(
        workoutId: Workout.Id,
        oppositeGender: Gender,
    ): Flow<List<Program>> = flow {
        // Emits once per collection; a failed request gives an empty list.
        RelatedProgramsFlowBlock(oppositeGender, this@WorkoutRepositoryImpl, workoutId.value)(this)
    }

    /**
     * Requests page 0 with at most MAX_RELATED_RECORDS items. It stores the results and emits them
     * once, without favorite or download state, unlike the search flows.
     */
    override fun getRelatedWorkouts(workoutId: Workout.Id, userRoles: List<Role>): Flow<List<Workout>> =
        flow {
            workoutService
                .getRelatedWorkouts(workoutId.value, 0, MAX_RELATED_RECORDS)
                .getValueOrDefault(LegacyPage())
                .let {
                    // When getValueOrDefault gives the LegacyPage() default, its content is mapped
                    // and upserted the same way as a real page.
                    it.content
                        .map { workout -> workout.toEntityWithConstraints() }
                        .also { workoutDao.upsertWithConstraints(it.toTypedArray()) }
                        .map { workoutWC ->
                            workoutWC.toModel(userRoles, null)
                        }
                }
                .also { emit(it) }
        }

    // Loads the options once on collection when none are cached yet.
    override fun getWorkoutOptions() =
        workoutOptionsFlow.asStateFlow()
            .onStart {
                // The check reads the current value at collection start, so once options are held,
                // new collectors skip the request.
                if (workoutOptionsFlow.value == null) {
                    loadWorkoutOptions()
                }
            }
            .filterNotNull()

    override suspend fun getWorkoutsCount(query: String?, filters: List<Filter>?): Count {
        // Builds the same filter map as performSearch, so counts and searches use matching
        // filters.
        val filtersQueryParamsMap = filters.orEmpty().toQueryFilters().toQueryParamsMap()
        // A failed request gives Count.Invalid instead of throwing.
        return workoutService.getWorkoutsCount(query, filtersQueryParamsMap)
            .getValueOrNull()
            ?.let { Count(it.value) }
            ?: Count.Invalid
    }

    override fun search(
        query: String?,
        sorting: List<Sorting>?,
        filters: List<Filter>?,
        maxFreeWorkouts: Int,
        maxWorkouts: Int,
        pageNumber: Int,
        userRoles: List<Role>,
    ): Flow<List<Workout>> = flow {
        // Emits one list per collection. The enrichment combine after it keeps re-emitting that
        // list with updated favorite and download state for as long as it is collected.
        performSearch(
            query,
            sorting,
            filters,
            PageDef(maxFreeWorkouts, maxWorkouts, pageNumber),
            userRoles
        )
            .workouts
            .also { emit(it) }
    }.withFavoritesAndDownloadsList()

    override fun searchPaged(
        query: String?,
        sorting: List<Sorting>?,
        filters: List<Filter>?,
        maxFreeWorkouts: Int,
        userRoles: List<Role>,
        cachedIn: CoroutineScope,
    ): Flow<PagingData<Workout>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
            object : PagingSource<Int, Workout>() {
                /**
                 * Returning null makes every refresh start again from the first page instead of
                 * near the last viewed position.
                 */
                override fun getRefreshKey(state: PagingState<Int, Workout>): Int? = null

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Workout> {
                    // The first load has no key and starts at page 0; params.loadSize, 20 under
                    // this config, becomes the requested page size.
                    val pageNumber = params.key ?: 0
                    return try {
                        val page = performSearch(
                            query,
                            sorting,
                            filters,
                            PageDef(maxFreeWorkouts, params.loadSize, pageNumber),
                            userRoles
                        )
                        // prevKey and nextKey step through page indexes. For page 0, prevKey is
                        // null and nextKey is 1. For page 3 that is not last, the keys are 2 and
                        // 4. On the last page, nextKey is null and paging stops.
                        LoadResult.Page(
                            data = page.workouts,
                            prevKey = if (pageNumber == 0) null else pageNumber - 1,
                            nextKey = if (page.isLast) null else pageNumber + 1,
                        )
                    } catch (e: Exception) {
                        // Turning any exception into LoadResult.Error lets Paging show an error
                        // state and retry, instead of the exception ending the collection.
                        LoadResult.Error(e)
                    }
                }
            }
        }
            .flow
            .cachedIn(cachedIn)
            .withFavoritesAndDownloadsPage()

    /**
     * Works like favorWorkout: the local row is changed only after the remote call returns, and
     * failures are logged and not rethrown.
     */
    override suspend fun unfavorWorkout(workoutId: Workout.Id) {
        runCatching {
            favoriteService.unmarkWorkoutAsFavorite(workoutId.value)
        }.onSuccess { workoutDao.unfavor(workoutId.value) }
            .onFailure { Logger.e(it, "Making workout as non-favorite failed") }
    }

    override suspend fun getWorkoutsByQuery(
        rsql: String?,
        isFavorite: Boolean?,
        sortColumn: String?,
        page: Int,
        size: Int
    ): LoadStatus<Page<FitnessVideoResourceV1Dto>> = runCatching {
        // Returns the raw resource DTO page from the REST call, without storing anything locally.
        // awaitResponse suspends until the call completes, and asLoadStatus converts the response.
        // Anything thrown is logged with the rsql, then wrapped as LoadStatus.Error through
        // toErrorDto.
        restService.getFitnessVideos(
            rsql = rsql,
            favorite = isFavorite,
            sortColumn = sortColumn,
            page = page,
            size = size,
        ).awaitResponse().asLoadStatus()
    }.onFailure { e ->
        Logger.e(e) { "Workouts loading failed with rsql=$rsql" }
    }.getOrElse { e ->
        LoadStatus.Error(e.toErrorDto())
    }

    internal companion object {

        /**
         * Caps how many related workouts a single request asks for.
         */
        private const val MAX_RELATED_RECORDS = 10
    }
}
