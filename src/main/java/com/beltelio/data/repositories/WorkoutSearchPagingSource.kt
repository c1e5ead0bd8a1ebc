/*
 * Serves workout search results to the Paging library. Each load calls
 * WorkoutRepositoryImpl.performSearch with the fixed query, sorting, filters and roles, plus a
 * PageDef built from maxFreeWorkouts, the load size and a zero-based page key. Failures are logged
 * and returned as LoadResult.Error.
 */
package com.beltelio.data.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.logger.Logger

class WorkoutSearchPagingSource(
    private val maxFreeWorkouts: Int,
    private val impl: WorkoutRepositoryImpl,
    private val query: String,
    private val sorting: List<Sorting>,
    private val filters: List<Filter>,
    private val userRoles: List<Role>,
) : PagingSource<Int, Workout>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Workout> {
        // A null key marks the first load, which starts at page 0, so page 0 gets a null prevKey.
        val page = params.key ?: 0
        return runCatching {
            impl.performSearch(
                query,
                sorting,
                filters,
                WorkoutRepositoryImpl.PageDef(maxFreeWorkouts, params.loadSize, page),
                userRoles
            )
        }.onFailure { Logger.e(it, "Search failed for rsql=$query") }
            .fold(
                onSuccess = {
                    LoadResult.Page(
                        data = it.workouts,
                        prevKey = if (page - 1 < 0) null else page - 1,
                        nextKey = if (it.isLast) null else page + 1,
                    )
                },
                onFailure = {
                    LoadResult.Error(it)
                }
            )
    }

    /**
     * Picks the page nearest the anchor and recovers its own key from a neighbour, e.g. prevKey 2
     * gives 3, or with no prevKey, nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Workout>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

}
