/*
 * Holds the query parts for one recipe request and hands out a function that fetches a given page
 * and page size from the repository.
 */
package com.beltelio.presentation.features.lists.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.features.lists.BasePagedCall
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipePagedCall(
    val rsql: String?,
    val isFavorite: Boolean?,
    val sortColumn: String?
) : BasePagedCall<RecipeV1Dto, RecipeRepository> {

    override fun getCallFunction(repository: RecipeRepository): suspend (Int, Int) -> LoadStatus<Page<RecipeV1Dto>> =
        { page: Int, pageSize: Int -> repository.getRecipes(rsql ?: "", isFavorite, sortColumn.orEmpty(), page, pageSize) }
}
