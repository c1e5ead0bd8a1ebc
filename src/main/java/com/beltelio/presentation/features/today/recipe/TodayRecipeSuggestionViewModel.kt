/*
 * Holds a week of recipe suggestions as one list per day and exposes only the list for the
 * selected day. fetchRecipes stores the whole week in recipeModels, turning each day's map of meal
 * type id to recipe DTO into RecipeModels. recipeModelsState is rebuilt whenever the day counter
 * or the week changes, so moving between days slices the stored week again without loading
 * anything. replaceRecipe and favoriteRecipe write a new week back to recipeModels, and the UI
 * sees it through the mediator.
 */
package com.beltelio.presentation.features.today.recipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.recipe.VerifyUserAddedFirstRecipeToFavoriteUseCase
import com.beltelio.data.common.extensions.replace
import com.beltelio.presentation.common.InRangeCounter
import com.beltelio.presentation.common.IntInRangeCounter
import com.beltelio.presentation.common.extensions.getImageUrl
import com.beltelio.presentation.common.viewmodel.launchIfIdle
import com.beltelio.presentation.entities.nutrition.RecipeModel
import beltelio.persistence.entity.recipe.MealType
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import java.time.DayOfWeek
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodayRecipeSuggestionViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val recipeRepository: RecipeRepository,
    private val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    private val verifyUserAddedFirstRecipeToFavoriteUseCase: VerifyUserAddedFirstRecipeToFavoriteUseCase,
    private val inRangeCounter: InRangeCounter<Int> = IntInRangeCounter(
        0,
        DayOfWeek.values().size - 1
    )
) : ViewModel() {
    /**
     * The counter starts as this LiveData's value, but createRecipeModel reads inRangeCounter
     * itself, so this LiveData only serves to signal that the day changed.
     */
    private val _selectedDay = MutableLiveData(inRangeCounter)
    val selectedDay: LiveData<InRangeCounter<Int>> = _selectedDay
    private val recipeModels =
        MutableLiveData<LoadStatus<List<List<RecipeModel>>>>(LoadStatus.Idle)
    /**
     * Both sources call the same builder. For example, a Result holding seven day lists with the
     * counter at 2 emits the third list.
     */
    val recipeModelsState: LiveData<LoadStatus<List<RecipeModel>>> =
        MediatorLiveData<LoadStatus<List<RecipeModel>>>().apply {
            addSource(selectedDay) { value = createRecipeModel() }
            addSource(recipeModels) { value = createRecipeModel() }
        }

    private fun createRecipeModel(): LoadStatus<List<RecipeModel>> {
        // recipeModels starts as Idle and is only ever assigned non-null statuses. Statuses other
        // than Result pass through as copies.
        return when (val loadRequest = requireNotNull(recipeModels.value)) {
            is LoadStatus.Result -> {
                // The week data must have an entry for every counter position, which runs from 0
                // to 6 by default.
                val recipesForDay = loadRequest.data[inRangeCounter.get()]
                LoadStatus.Result(recipesForDay)
            }
            else -> loadRequest.copy()
        }
    }

    /**
     * The output order follows the map's iteration order, and each key is the meal type the recipe
     * was suggested for.
     */
    private fun getRecipesForSingleDay(mealData: Map<Long, RecipeV1Dto>): List<RecipeModel> {
        val recipeModels = mealData.map { (mealType, recipeDto) ->
            mapDtoToModel(recipeDto, mealType)
        }
        return recipeModels
    }

    /**
     * Calories default to 0 when nutrition facts are absent. first throws if the DTO has no meal
     * type with the key's id.
     */
    private fun mapDtoToModel(recipeDto: RecipeV1Dto, mealType: Long): RecipeModel {
        return RecipeModel(
            id = recipeDto.id.toLong(),
            isFavorite = recipeDto.favorite,
            imageUrl = recipeDto.getImageUrl(),
            title = recipeDto.title,
            caloriesPerServing = recipeDto.nutritionFacts?.calories ?: 0,
            mealType = recipeDto.mealTypes.first { mealTypeDto ->
                mealTypeDto.id == mealType
            }.run { MealType(id, title) }
        )
    }

    /**
     * This does nothing unless a week is loaded and the old id is present in the given day. It
     * builds the week from copies before assigning it, so the change is emitted as a new value.
     */
    private fun replaceOldWithNewRecipe(dayIndex: Int, oldId: Long, newRecipe: RecipeModel) {
        val loadRequest =
            recipeModels.value as? LoadStatus.Result<List<List<RecipeModel>>> ?: return
        val models = loadRequest.data ?: return
        val modelToReplace = models[dayIndex]

        val index = modelToReplace.indexOfFirst { it.id == oldId }
        if (index < 0) return
        val update = modelToReplace.toMutableList().replace(index, newRecipe)

        val updatedModels = models.toMutableList().replace(dayIndex, update)
        recipeModels.value = LoadStatus.Result(updatedModels)
    }

    /**
     * Assigning the counter makes the mediator re-slice the stored week for the new day.
     */
    fun decreaseDate() {
        val updated = inRangeCounter.decrease()
        _selectedDay.value = updated
    }

    fun increaseDate() {
        val updated = inRangeCounter.increase()
        _selectedDay.value = updated
    }

    /**
     * A successful load replaces the whole week in one assignment.
     */
    fun fetchRecipes() {
        launchIfIdle(recipeModels) {
            recipeModels.value = when (val loadStatus = recipeRepository.loadRecipeSuggestions()) {
                is LoadStatus.Result -> {
                    val recipeModels = loadStatus.data.map(::getRecipesForSingleDay)
                    LoadStatus.Result(recipeModels)
                }
                else -> loadStatus.copy()
            }
        }
    }

    /**
     * The server's response replaces the whole week, not just the one recipe.
     */
    fun replaceRecipe(recipeId: Long, recipeMealTypeId: Long): Job = viewModelScope.launch {
        // The day is read before the plan lookup, so the replacement targets the day selected
        // when the request was made.
        val currentDay = inRangeCounter.get()
        // A failing plan lookup falls back to no plan, i.e. no food type filter
        val nutritionPlan =
            getActiveNutritionPlanUseCase.invoke().catch { emit(null) }.firstOrNull()
        // With no plan or no filter, the id list is empty.
        val foodTypes = nutritionPlan?.filter?.foodTypes.orEmpty()
        val foodTypeIds = foodTypes.toList()
        recipeModels.value =
            when (val status = recipeRepository.replaceRecipeSuggestion(
                recipeId,
                foodTypeIds,
                recipeMealTypeId,
                currentDay
            )) {
                is LoadStatus.Result -> {
                    val mealData = status.data.map(::getRecipesForSingleDay)
                    LoadStatus.Result(mealData)
                }
                else -> status.copy()
            }
    }

    fun favoriteRecipe(recipeId: Long): Job = viewModelScope.launch {
        // The day is read before the server call, so the flip lands in the day it was made on.
        val day = inRangeCounter.get()
        // The recipe is looked up only among the displayed day's recipes. If nothing is loaded or
        // the id is absent, nothing happens.
        val recipeModel =
            (recipeModelsState.value as? LoadStatus.Result<List<RecipeModel>>)?.data?.firstOrNull {
                it.id == recipeId
            } ?: return@launch
        when (recipeModel.isFavorite) {
            true -> recipeRepository.unfavoriteRecipeById(recipeId)
            false -> recipeRepository.favoriteRecipeById(recipeId)
        }.let {
            // The local flag flips only after the server reports success, and the recipe is not
            // reloaded.
            if (it is LoadStatus.Result)
                replaceOldWithNewRecipe(
                    day,
                    recipeModel.id,
                    recipeModel.copy(isFavorite = !recipeModel.isFavorite)
                )
        }
    }

    /**
     * The use case runs on the injected dispatcher, which is Dispatchers.Default unless another
     * one is supplied.
     */
    suspend fun shouldShowFavoriteClickedSnackbar() = withContext(dispatcher) {
        verifyUserAddedFirstRecipeToFavoriteUseCase()
    }
}
