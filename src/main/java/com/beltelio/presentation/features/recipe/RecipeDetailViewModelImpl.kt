/*
 * Builds the recipe detail screen state by combining the recipe, its related recipes, the current
 * user and a single remote config read into one Result, which is published through stateFlow.
 * Loading starts from init: collection sets Loading when it starts, replaces it with a new Result
 * on each combined emission, and switches to Error when any source fails. setCookingMode only
 * patches a Result that already exists, so it does nothing while the state is Idle, Loading or
 * Error.
 */
package com.beltelio.presentation.features.recipe

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.recipe.GetRecipeUseCase
import com.beltelio.common.usecases.recipe.GetRelatedRecipesUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class RecipeDetailViewModelImpl(
    private val recipeId: Long,
    private val dispatcher: CoroutineDispatcher,
    private val getRecipeUseCase: GetRecipeUseCase,
    private val getRelatedRecipesUseCase: GetRelatedRecipesUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserUseCase: GetUserUseCase
) : RecipeDetailViewModel() {

    private var job: Job? = null
    override val stateFlow = MutableStateFlow<RecipeDetailScreenState>(RecipeDetailScreenState.Idle)

    /**
     * Collection is launched on creation, so Idle is only the value held before onStart runs.
     */
    init {
        loadRecipe()
    }

    private fun loadRecipe() {
        // Cancelling the previous job leaves a single collection writing to stateFlow.
        job?.cancel()
        // combine emits only after every source has emitted once, and null recipe or user values
        // are dropped, so the screen stays Loading until both are non-null. Remote config is read
        // once through first(), so later config changes don't rebuild the state.
        job = combine(
            getRecipeUseCase(recipeId).filterNotNull(),
            getRelatedRecipesUseCase(recipeId),
            getUserUseCase().filterNotNull(),
            flow { emit(getRemoteConfigValuesUseCase().first()) }
        ) { recipe, relatedRecipes, user, remoteConfigValues ->
            // Premium users never have the shopping list locked; for others the remote config decides
            RecipeDetailScreenState.Result(
                recipe = recipe,
                relatedRecipes = relatedRecipes,
                lockShoppingList = if (user.isPremium) {
                    false
                } else {
                    remoteConfigValues.lockShoppingList
                },
                isCookingModeEnabled = false,
                accessScope = user.accessScope
            )
        }
            .onEach { result ->
                stateFlow.value = result
            }
            .onStart {
                // A later emission rebuilds Result with isCookingModeEnabled false, which undoes
                // setCookingMode.
                stateFlow.value = (RecipeDetailScreenState.Loading)
            }
            .catch {
                // A missing connection still ends in Error but is not logged.
                if (it !is NoInternetConnection) Logger.e(it, "Error loading Recipe Detail")
                stateFlow.value = RecipeDetailScreenState.Error
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Has no effect unless the current state is a Result.
     */
    override fun setCookingMode(isEnabled: Boolean) {
        (stateFlow.value as? RecipeDetailScreenState.Result)?.let { result ->
            stateFlow.value = result.copy(isCookingModeEnabled = isEnabled)
        }
    }
}
