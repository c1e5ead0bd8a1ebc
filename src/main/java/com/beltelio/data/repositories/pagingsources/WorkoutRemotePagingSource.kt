/*
 * Loads one page of workouts from the remote service, filtered by the search query, filter options
 * and sort order. For non-premium users it caps the free workouts on each page. It writes the page
 * into the local database and returns the stored rows as models. Page keys are zero-based page
 * indexes: missing keys start at 0, and the server's last flag ends paging.
 */
package com.beltelio.data.repositories.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.beltelio.common.models.FilterOptions
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toModel
import com.beltelio.common.utils.FilterHelper
import com.beltelio.common.utils.asLegacyValue
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.valueOrThrow
import com.beltelio.network.services.WorkoutService

@Deprecated("Use NewWorkoutRemotePagingSource")
class WorkoutRemotePagingSource(
    private val query: String?,
    private val sorting: List<Sorting>,
    private val filters: FilterOptions,
    private val workoutService: WorkoutService,
    private val workoutDao: WorkoutDao,
    private val maxFreeWorkouts: Int,
    private val isPremium: Boolean,
) : PagingSource<Int, Workout>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Workout> {
        val pageSize = params.loadSize
        val currentPageIndex = params.key ?: 0
        // The favourite filter is sent as its own parameter, apart from the combined
        // search-and-filter RSQL string.
        val favoriteRqsl = FilterHelper.buildFavorite(filters.filters)
        val rqsl = FilterHelper.buildRsql(
            query?.let { FilterHelper.buildSearch(it) }, FilterHelper.buildRsql(filters.filters)
        )
        val webSort = sorting.joinToString(",") { it.asLegacyValue() }

        val response = workoutService.getWorkouts(rqsl, webSort, favoriteRqsl, currentPageIndex, pageSize)
        // A failed request becomes an error result for the pager instead of an exception.
        if (response is NetworkResult.Failure) {
            return LoadResult.Error(response.networkError)
        }
        val result = response.valueOrThrow

        // Non-premium users only get a limited number of free workouts; paid ones are kept as they are
        val resultSet = if(isPremium){
            result.content
        } else{
            buildList {
                // The cap is applied per page, and free items come first. Example: maxFreeWorkouts
                // 3 with 5 free and 2 paid on a page gives 3 free then 2 paid. maxOf keeps take
                // from getting a negative count.
                val (listFree, listPaid) = result.content.partition { it.free }
                addAll(listFree.take(maxOf(maxFreeWorkouts, 0)))
                addAll(listPaid)
            }
        }

        val entities = resultSet.map { it.toEntityWithConstraints() }
        // Upserting first and then mapping the entities means the returned page matches what was
        // written.
        workoutDao.upsertWithConstraints(entities.toTypedArray())
        val data = entities.map { it.toModel() }

        // Page 0 has no previous key, so paging backwards stops there.
        val prevKey = if (currentPageIndex - 1 < 0) null else currentPageIndex - 1
        val nextKey = if (result.last) null else currentPageIndex + 1
        return LoadResult.Page(data, prevKey, nextKey)
    }

    override fun getRefreshKey(state: PagingState<Int, Workout>): Int? {
        // The refresh key is the index of the page closest to the anchor: its prevKey plus 1 or
        // its nextKey minus 1. Example: a page with prevKey 2 gives 3.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }
}
