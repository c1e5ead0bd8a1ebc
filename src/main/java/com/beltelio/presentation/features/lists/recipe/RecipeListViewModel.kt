/*
 * Adapts the shared list view model to recipes. It supplies RecipeListCalls for a sort, filter and
 * search combination, and a RecipeListDataSource that loads them through the repository in
 * viewModelScope. The shopping-list lock flag is read through getShoppingLockedState and handed to
 * the data source, so its items keep that value. It also exposes the user's access scope as
 * LiveData.
 */
package com.beltelio.presentation.features.lists.recipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.User
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCase
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListViewModel
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Suppress("RemoveRedundantQualifierName")
class RecipeListViewModel constructor(
    private val recipeRepository: RecipeRepository,
    private val getIsShoppingListLockedUseCase: GetIsShoppingListLockedUseCase,
    getUserUseCase: GetUserUseCase,
) : BaseListViewModel<ListType.Recipe, RecipeListDataSource, RecipeListCalls, RecipeOptions>() {

    /**
     * Null user emissions are skipped, so observers see a scope only once a user is present.
     */
    val accessScopeLiveData: LiveData<User.AccessScope> = getUserUseCase()
        .filterNotNull()
        .map { it.accessScope }
        .asLiveData()

    override suspend fun getShoppingLockedState(): Boolean =
        getIsShoppingListLockedUseCase().first()

    override fun createCalls(sortType: SortType?, filterMap: FilterMap?, searchQuery: String?) =
        RecipeListCalls(sortType, filterMap, searchQuery)

    override fun createListDataSource(calls: RecipeListCalls, isShoppingListLocked: Boolean) =
        RecipeListDataSource(viewModelScope, calls, recipeRepository, isShoppingListLocked)

    override fun getOptions(): RecipeOptions = RecipeOptions.getInstance()
}
