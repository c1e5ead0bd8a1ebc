/*
 * Pages recipe search results from the recipe service by zero-based page number, upserting each
 * page into the local recipe table before mapping it to models. Network failures become error
 * results; any other result is read as content plus a last flag that stops further loads.
 */
package com.beltelio.data.repositories.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.beltelio.common.models.Recipe
import com.beltelio.common.models.Sorting
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.database.daos.RecipeDao
import com.beltelio.libs.filterqueryparser.model.Filter
import com.beltelio.libs.filterqueryparser.toQueryParamsMap
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Recipe as RecipeDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.RecipeService

internal class RecipeSearchPagingSource(
    private val query: String?,
    private val sortColumns: List<Sorting>,
    private val recipeService: RecipeService,
    private val filters: List<Filter>,
    private val recipeDao: RecipeDao
) : PagingSource<Int, Recipe>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Recipe> {
        // A missing key means the initial load, which starts at page 0.
        val key = params.key ?: 0

        // Only the NEW sorting is sent to the server
        val serverSorting =
            sortColumns.firstOrNull { it == Sorting.NEW }
                ?.let { "updatedAt:desc" }

        return when (val result = recipeService.search(
            query = query,
            sort = serverSorting,
            page = key,
            size = params.loadSize,
            filters.toQueryParamsMap()
        )) {
            is NetworkResult.Failure -> LoadResult.Error(result.networkError)
            else -> {
                val data = result.getValueOrThrow()
                val recipes = data.content.map(RecipeDto::toEntity)

                // The page is cached before it is returned, so the local table holds every page
                // that has been shown.
                recipeDao.upsert(recipes.toTypedArray())

                val items = recipes.map { it.toModel() }
                // A key of 0 or less gives no previous page; key 2 gives prevKey 1 and, unless the
                // server marks it last, nextKey 3.
                LoadResult.Page(
                    data = items,
                    prevKey = if (key <= 0) null else key.minus(1),
                    nextKey = if (data.last) null else key.plus(1)
                )
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Recipe>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the key of the page nearest the anchor: prevKey 1 plus one gives 2, and for
            // page 0 nextKey 1 minus one gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
