/*
 * Serves recipe data by combining REST calls with the local recipe database. Single recipes and
 * related recipe lists are fetched inside flows and unwrapped with getValueOrThrow, while the
 * recipe list and legacy related queries return LoadStatus and run on the injected dispatcher.
 * Favorite changes go to the favorite service first and are copied into the DAO only when that
 * call succeeds, and the DAO's favorites flow then feeds the favorites list. Search pages through
 * a Pager whose paging source reads from the recipe service and the DAO.
 */
package com.beltelio.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Recipe
import com.beltelio.common.models.Sorting
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toModel
import com.beltelio.data.api.RestService
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.data.mapper.toQueryFilters
import com.beltelio.data.repositories.pagingsources.RecipeSearchPagingSource
import com.beltelio.database.daos.RecipeDao
import com.beltelio.libs.filterqueryparser.toQueryParamsMap
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrNull
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.FavoriteService
import com.beltelio.network.services.RecipeService
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implementation of [RecipeRepository] backed by the REST API and the local recipe database.
 */
class RecipeRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val favoriteService: FavoriteService,
    private val restService: RestService,
    private val recipeService: RecipeService,
    private val recipeDao: RecipeDao
) : RecipeRepository {

    /**
     * The request runs each time the returned flow is collected, not when getRecipe is called, and
     * the emitted value is converted with toModel afterwards.
     */
    override fun getRecipe(legacyRecipeId: Long): Flow<LegacyRecipe> = flow {
        val recipe = restService.getRecipeSuspend(legacyRecipeId)
        emit(recipe.getValueOrThrow())
    }.map { it.toModel() }

    override fun getRecipeFavorites(): Flow<List<Recipe>> =
        recipeDao.getFavorites().map { list -> list.map { it.toModel() } }

    override suspend fun getRecipes(
        rsql: String?,
        isFavorite: Boolean?,
        sortColumn: String?,
        page: Int,
        size: Int
    ): LoadStatus<Page<RecipeV1Dto>> = withContext(dispatcher) {
        // Any exception from the call or from asLoadStatus is logged with the rsql and turned into
        // LoadStatus.Error. A null isFavorite is sent as false and a null sortColumn as an empty
        // string.
        runCatching {
            restService.getRecipesByQuery(rsql, isFavorite ?: false, page, size, sortColumn ?: "").asLoadStatus()
        }.onFailure { e ->
            Logger.e(e) { "Recipes loading failed with rsql=$rsql" }
        }.getOrElse { e ->
            LoadStatus.Error(e.toErrorDto())
        }
    }

    override suspend fun getRelatedRecipesLegacy(recipeId: Long): LoadStatus<List<RecipeV1Dto>> = withContext(dispatcher) {
        // Asks for page 0 with RELATED_RECIPE_COUNT items. On failure, only the network error's
        // message is carried into the ErrorDto.
        when (val result = restService.getRelatedRecipesSuspend(recipeId, 0, RELATED_RECIPE_COUNT)) {
            is NetworkResult.Success -> LoadStatus.Result(result.value.content)
            is NetworkResult.Failure -> {
                val error = ErrorDto.builder()
                    .withMessage(result.networkError.message)
                    .build()
                LoadStatus.Error(error)
            }
        }
    }

    /**
     * Unlike getRelatedRecipesLegacy, a failed call is not turned into a status here; whatever
     * getValueOrThrow does on failure reaches the collector.
     */
    override fun getRelatedRecipes(legacyRecipeId: Long): Flow<List<LegacyRecipe>> = flow {
        val recipes = restService.getRelatedRecipesSuspend(legacyRecipeId, 0, RELATED_RECIPE_COUNT).getValueOrThrow()
        emit(recipes.content.map { entity -> entity.toModel() })
    }

    /**
     * The DAO is marked only after the service call returns without throwing, so local favorites
     * follow the server. Failures are logged and then dropped, so the caller gets no signal either
     * way.
     */
    override suspend fun favoriteRecipeById(legacyRecipeId: Long) {
        runCatching {
            favoriteService.markRecipeAsFavorite(legacyRecipeId)
        }.onSuccess {
            recipeDao.favorite(legacyRecipeId)
        }.onFailure { e ->
            Logger.e(e) { "Making recipe as favorite failed id=$legacyRecipeId" }
        }
    }

    /**
     * Mirrors favoriteRecipeById: the local unfavorite runs only after the service call succeeds,
     * and errors are only logged.
     */
    override suspend fun unfavoriteRecipeById(legacyRecipeId: Long) {
        runCatching {
            favoriteService.unmarkRecipeAsFavorite(legacyRecipeId)
        }.onSuccess {
            recipeDao.unfavorite(legacyRecipeId)
        }.onFailure { e ->
            Logger.e(e) { "Making recipe as non-favorite failed id=$legacyRecipeId" }
        }
    }

    override fun searchPaged(
        query: String?,
        sorting: List<Sorting>,
        filters: List<Filter>
    ): Flow<PagingData<Recipe>> {
        // Pager calls the factory again for each new paging source, for example after
        // invalidation, so the same query, sorting and converted filters are reused. Both the page
        // size and the first load size are 20.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { RecipeSearchPagingSource(query, sorting, recipeService, filters.toQueryFilters(), recipeDao) }
        ).flow
    }

    override suspend fun getRecipeCount(query: String?, filters: List<Filter>): Count {
        // A failed or empty count response yields Count.Invalid instead of throwing.
        val queryParamsMap = filters.toQueryFilters().toQueryParamsMap()
        // For example, a response whose value is 12 gives Count(12).
        return recipeService.getRecipesCount(query, queryParamsMap).getValueOrNull()?.let { count -> Count(count.value) }
            ?: Count.Invalid
    }

    companion object {
        /**
         * Page size of the single page requested by both related-recipe methods.
         */
        private const val RELATED_RECIPE_COUNT = 6
    }
}
