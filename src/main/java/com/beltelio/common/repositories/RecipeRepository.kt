/*
 * Reads recipes keyed by legacy Long ids as flows and toggles favourites. It counts and lists
 * recipes by query and filters and offers a paged search. The legacy list calls return
 * LoadStatus-wrapped DTOs.
 */
package com.beltelio.common.repositories

import androidx.paging.PagingData
import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Recipe
import com.beltelio.common.models.Sorting
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import kotlinx.coroutines.flow.Flow

interface RecipeRepository {
    suspend fun favoriteRecipeById(legacyRecipeId: Long)
    fun getRecipe(legacyRecipeId: Long): Flow<LegacyRecipe?>
    suspend fun getRecipeCount(query: String?, filters: List<Filter>): Count
    /**
     * isFavorite and sortColumn are nullable and have defaults, while page and size are required
     * and select one page.
     */
    suspend fun getRecipes(
        rsql: String?,
        isFavorite: Boolean? = false,
        sortColumn: String? = "",
        page: Int,
        size: Int,
    ): LoadStatus<Page<RecipeV1Dto>>

    fun getRecipeFavorites(): Flow<List<Recipe>>

    suspend fun unfavoriteRecipeById(legacyRecipeId: Long)
    fun getRelatedRecipes(legacyRecipeId: Long): Flow<List<LegacyRecipe>>
    fun searchPaged(query: String?, sorting: List<Sorting>, filters: List<Filter>): Flow<PagingData<Recipe>>

    /**
     * Legacy counterpart of getRelatedRecipes, which returns DTOs in a LoadStatus instead of a
     * flow.
     */
    suspend fun getRelatedRecipesLegacy(recipeId: Long): LoadStatus<out List<RecipeV1Dto>>
}
