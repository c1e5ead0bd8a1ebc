/*
 * Chooses which paged recipe request a recipe list runs, based on the sort type, filters and
 * search text. The base class gets the constructor arguments and calls createCalls with a resolved
 * sort type, and getDefaultSortType supplies Popular. A search query takes priority over filters
 * and sort, and yields one text-search call with no favorite flag or sort column.
 */
package com.beltelio.presentation.features.lists.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.utils.FilterHelper
import com.beltelio.presentation.features.lists.BaseListCalls
import com.beltelio.presentation.features.lists.BasePagedCall
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeListCalls(sortType: SortType?, filterMap: FilterMap?, searchQuery: String?) :
    BaseListCalls<SortType.Recipe, RecipeV1Dto, RecipeRepository>(
        sortType,
        filterMap,
        searchQuery
    ) {

    override fun getDefaultSortType(): SortType.Recipe = SortType.Recipe.Popular

    private fun createNewConfig(
        filterMap: FilterMap,
        isFavorite: Boolean,
        sortColumn: String
    ): List<BasePagedCall<RecipeV1Dto, RecipeRepository>> {
        // The New and Popular configurations build the same single call and differ only by the
        // sort column passed in from the sort type.
        return listOf(
            RecipePagedCall(FilterHelper.buildRsql(*filterMap.getRecipeFilters()), isFavorite, sortColumn)
        )
    }

    private fun createPopularConfigs(
        filterMap: FilterMap,
        isFavorite: Boolean,
        sortColumn: String
    ): List<BasePagedCall<RecipeV1Dto, RecipeRepository>> {
        return listOf(
            RecipePagedCall(FilterHelper.buildRsql(*filterMap.getRecipeFilters()), isFavorite, sortColumn)
        )
    }

    private fun createSearchConfig(searchQuery: String): List<BasePagedCall<RecipeV1Dto, RecipeRepository>> {
        // Filters are ignored here. The null favorite flag and sort column go to RecipePagedCall,
        // which turns the null sort column into an empty string.
        return listOf(RecipePagedCall(FilterHelper.buildSearch(searchQuery), null, null))
    }

    override fun createCalls(
        sortType: SortType.Recipe,
        filterMap: FilterMap,
        searchQuery: String?
    ): List<BasePagedCall<RecipeV1Dto, RecipeRepository>> {
        // Any non-null query takes the search branch, even an empty one.
        return if (searchQuery == null) {
            val favorite = filterMap.isFavorite()
            if (sortType == SortType.Recipe.New) {
                createNewConfig(filterMap, favorite, sortType.sortColumn)
            } else {
                createPopularConfigs(filterMap, favorite, sortType.sortColumn)
            }
        } else {
            createSearchConfig(searchQuery)
        }
    }
}
