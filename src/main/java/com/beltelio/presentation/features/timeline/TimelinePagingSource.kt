/*
 * Adapts a fetch by page index into Paging 3 pages. Subclasses supply getTimelineWorkouts, and
 * load maps page keys starting at 0 to their neighbouring keys. Failures are logged and returned
 * as error results rather than thrown.
 */
package com.beltelio.presentation.features.timeline

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.beltelio.common.models.UserWorkout
import com.beltelio.logger.Logger

abstract class TimelinePagingSource : PagingSource<Int, UserWorkout>() {

    abstract suspend fun getTimelineWorkouts(page: Int, size: Int): List<UserWorkout>

    override fun getRefreshKey(state: PagingState<Int, UserWorkout>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Reloads from the anchor's page. For example, prevKey 2 gives 3. On the first page
            // prevKey is null, so it falls back to nextKey minus 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserWorkout> {
        val pageIndex = params.key ?: 0
        val pageSize = params.loadSize
        return try {
            val currentPage = getTimelineWorkouts(pageIndex, pageSize)
            LoadResult.Page(
                data = currentPage,
                prevKey = if (pageIndex > 0) pageIndex - 1 else null,
                nextKey = if (currentPage.isNotEmpty()) pageIndex + 1 else null
            )
        } catch (e: Throwable) {
            Logger.e(e, "Failed to load timeline")
            LoadResult.Error(e)
        }
    }
}
