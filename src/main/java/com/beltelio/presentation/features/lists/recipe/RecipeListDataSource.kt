/*
 * Turns each loaded recipe into a list item and stamps every item with the shopping-list lock
 * state that was fixed when this data source was built. Loading is left to the base class, which
 * gets the scope, calls and repository.
 */
package com.beltelio.presentation.features.lists.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListDataSource
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import kotlinx.coroutines.CoroutineScope

class RecipeListDataSource(
    scope: CoroutineScope,
    calls: RecipeListCalls,
    recipeRepository: RecipeRepository,
    private val isShoppingListLocked: Boolean
) : BaseListDataSource<ListType.Recipe, RecipeV1Dto, RecipeRepository>(
    scope, calls, recipeRepository
) {

    override fun convertToListType(data: RecipeV1Dto): ListType.Recipe {
        return ListType.Recipe(data, isShoppingListLocked)
    }
}
