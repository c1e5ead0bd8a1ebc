/*
 * Loads program search results from the program service one page at a time, keyed by a zero-based
 * page number. Each successful page is written to the local program table with its goals and tools
 * before it is returned as models, so the cache fills as pages are scrolled. A failed request
 * becomes an error result.
 */
package com.beltelio.data.repositories.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.common.transformers.toEntityWithGoalAndTools
import com.beltelio.common.transformers.toModel
import com.beltelio.common.utils.asSearchValue
import com.beltelio.database.daos.ProgramDao
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.toQueryParamsMap
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Program as ProgramDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.ProgramService

internal class ProgramSearchPagingSource(
    private val query: String?,
    private val sortColumns: List<Sorting>,
    private val programService: ProgramService,
    private val programDao: ProgramDao,
    private val filters: List<Filter>
) : PagingSource<Int, Program>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Program> {
        // The first load has no key, so it starts at page 0.
        val key = params.key ?: 0

        // Each sort column becomes "value:desc" and the columns are joined by commas, so two
        // columns give "a:desc,b:desc"; an empty list joins to an empty string, which ifBlank
        // turns into null so no sort is sent.
        val serverSorting =
            sortColumns
                .joinToString(separator = ",") { "${it.asSearchValue()}:desc" }
                .ifBlank { null }

        return when (val result =
            programService.search(
                query = query,
                sort = serverSorting,
                page = key,
                size = params.loadSize,
                filters.toQueryParamsMap()
            )) {
            is NetworkResult.Failure -> LoadResult.Error(result.networkError)
            else -> {
                val data = result.getValueOrThrow()
                val programs = data.content.map(ProgramDto::toEntityWithGoalAndTools)

                // The upsert happens before the page is built, so a database failure here fails
                // the whole load.
                programDao.upsertProgramsWithGoalsAndTools(programs)

                // Active plans are not resolved here, so every item starts as not active.
                val items = programs.map { it.toModel(isActive = false) }
                // Page 0 has no previous page because 0 minus 1 is below zero; the server's last
                // flag ends forward paging.
                LoadResult.Page(
                    data = items,
                    prevKey = if (key.minus(1) < 0) null else key.minus(1),
                    nextKey = if (data.last) null else key.plus(1)
                )
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Program>): Int? {
        // Recovers the anchor page's own key: a prevKey of 2 gives 3, and page 0, which has no
        // prevKey, falls back to nextKey 1 minus one, which is 0.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
