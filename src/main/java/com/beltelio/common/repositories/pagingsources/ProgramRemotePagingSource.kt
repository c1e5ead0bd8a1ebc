/*
 * Paging sub-source that loads programs page by page from ProgramService, using an optional RSQL
 * filter and sort column and asking for no unpublished items. Each response page is mapped to
 * entities and then to Program models. Keys are plain page numbers starting at INITIAL_PAGE, and a
 * page is reported as an Error when the network call fails.
 */
package com.beltelio.common.repositories.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.beltelio.common.models.Program
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.network.NetworkResult
import com.beltelio.network.services.ProgramService

class ProgramRemotePagingSource(
    private val programService: ProgramService,
    private val rsql: String?,
    private val sortColumn: String?
) : AppendPagingSource.SubSource<Int, Program> {

    private companion object {
        @Deprecated("Initial page of the remote source")
        private const val INITIAL_PAGE = 0
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Program> {
        // A null key means the first load, so it falls back to page zero.
        val page = params.key ?: INITIAL_PAGE
        val pageSize = params.loadSize

        return when (val result = programService.getPaged(rsql, sortColumn, page, pageSize, includeUnpublished = false)) {
            is NetworkResult.Failure -> PagingSource.LoadResult.Error(result.networkError)
            is NetworkResult.Success -> {
                val responseData = result.value.content.map {
                    it.toEntity()
                }.map { it.toModel(false) }
                // Page zero has no previous page, while page 3 gets prevKey 2. nextKey stays null
                // once the server marks this page as the last one.
                val prevKey = if (page != INITIAL_PAGE) page - 1 else null
                val nextKey = if (result.value.last.not()) page + 1 else null

                PagingSource.LoadResult.Page(
                    data = responseData,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Program>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Recovers the anchored page's own number from its neighbours: prevKey 2 gives 3,
            // otherwise nextKey 4 gives 3. The result is null when there is no anchor or no page.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override val initialKey: Int
        get() = INITIAL_PAGE
}
