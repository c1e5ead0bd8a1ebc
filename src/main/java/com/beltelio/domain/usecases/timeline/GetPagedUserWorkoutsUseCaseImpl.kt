/*
 * Pages a caller-supplied workout query through Jetpack Paging and marks each workout's favorite
 * flag and download state. The pager builds a new PagingSource for each generation, and that
 * source asks the caller's lambda for one page at a time by page index and load size. The
 * resulting PagingData stream is cached in the caller's scope. It is then combined with the
 * favorite ids and the downloads so the flags can update without reloading pages.
 */
package com.beltelio.domain.usecases.timeline

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.usecases.timeline.GetPagedUserWorkoutsUseCase
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.logger.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class GetPagedUserWorkoutsUseCaseImpl(
    private val workoutDao: WorkoutDao,
    private val downloadsDao: DownloadsDao,
) : GetPagedUserWorkoutsUseCase {

    /**
     * Because initialLoadSize equals pageSize, every load requests 20 items, whether it is the
     * first load or a later append.
     */
    private fun createPager(getPagedWorkouts: suspend (Int, Int) -> List<UserWorkout>) =
        Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = true, initialLoadSize = 20),
            pagingSourceFactory = { createPagingSource(getPagedWorkouts) },
        )

    private fun createPagingSource(getPagedWorkouts: suspend (Int, Int) -> List<UserWorkout>) =
        object : PagingSource<Int, UserWorkout>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserWorkout> {
                // Keys are page indexes, and a null key on the first load or a refresh starts at
                // page 0.
                val page = params.key ?: 0
                return try {
                    val workouts = getPagedWorkouts(page, params.loadSize)
                    LoadResult.Page(
                        data = workouts,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (workouts.isEmpty()) null else page + 1,
                    )
                } catch (e: Throwable) {
                    Logger.e(e, "Failed to load timeline")
                    LoadResult.Error(e)
                }
            }

            // The key of the page nearest the anchor is recovered from its neighbours: a prevKey
            // of 2 gives 3, and with no prevKey a nextKey of 1 gives 0.
            override fun getRefreshKey(state: PagingState<Int, UserWorkout>): Int? =
                state.anchorPosition?.let { anchorPosition ->
                    state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                        anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
                    }
                }
        }

    /**
     * Every emission of the favorites or downloads flow maps the latest PagingData again. A
     * workout counts as a favorite when its id value is in the favorites set, and its download is
     * looked up by id, giving null when it has none.
     */
    private fun withFavoritesAndDownloadsPage(pagingFlow: Flow<PagingData<UserWorkout>>) = combine(
        pagingFlow,
        workoutDao.getFavoritesIds(),
        downloadsDao.get(),
    ) { data, favorites, downloads ->
        data.map { userWorkout ->
            userWorkout.copy(
                workout = userWorkout.workout.copy(
                    isFavorite = favorites.contains(userWorkout.workout.id.value),
                    download = downloads[userWorkout.workout.id],
                ),
            )
        }
    }

    override operator fun invoke(
        getPagedWorkouts: suspend (Int, Int) -> List<UserWorkout>,
        cachedIn: CoroutineScope,
    ): Flow<PagingData<UserWorkout>> =
        withFavoritesAndDownloadsPage(
            pagingFlow = createPager(getPagedWorkouts).flow.cachedIn(cachedIn),
        )
}
