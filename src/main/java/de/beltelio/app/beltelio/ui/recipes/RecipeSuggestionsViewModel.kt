/*
 * Loads one recipe per meal type for the dashboard. It reuses today's stored suggestion from the
 * key-value store when there is one; otherwise it fetches random recipes one meal type at a time
 * and stores them. getRandomRecipes builds a queue of meal-type queries from the nutrition plan,
 * then reads the "recipe.dailysuggestion" entry. A current entry is resolved by recipe id and
 * mapped back to meal types. Otherwise loadRandomRecipes drains the queue recursively, adding each
 * fetched id to excludeIds so later queries skip it. Outcomes are published through
 * recipeSuggestions, loadingStatus and error; the queue, randomRecipes and excludeIds are shared
 * across the whole callback chain.
 */
package de.beltelio.app.beltelio.ui.recipes

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.util.LongSparseArray
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.readValue
import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.ui.dashboard.recipe.RecipeSuggestion
import de.beltelio.app.beltelio.ui.dashboard.recipe.RecipeSuggestionData
import de.beltelio.app.beltelio.util.KeyValueRepository
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.FilterHelper
import com.beltelio.data.common.ObjectMapperHelper
import de.beltelio.app.beltelio.util.network.LoadingStatus
import beltelio.rest.dto.common.NutritionProgramType
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import java.util.AbstractMap
import java.util.ArrayList
import java.util.HashSet

class RecipeSuggestionsViewModel(application: Application,
                                 private var keyValueRepository: KeyValueRepository,
                                 private var randomRecipeRepository: RandomRecipeRepository)
    : AndroidViewModel(application), NetworkLoadingViewModel {

    /**
     * Maps meal type id to recipe on success and is set to null on error.
     */
    var recipeSuggestions = MutableLiveData<LongSparseArray<RecipeV1Dto>>()
    override var loadingStatus = MutableLiveData<LoadingStatus>()
    var error: ErrorDto? = null
    var nutritionPlan: NutritionPlanV1Dto? = null

    /**
     * Keyed by meal type id and cleared when getRandomRecipes starts a new request chain.
     */
    private val randomRecipes = LongSparseArray<RecipeV1Dto>()
    /**
     * FIFO queue of (meal type id, RSQL query) pairs, rebuilt by createMealTypeQueries and
     * consumed one entry per random-recipe request.
     */
    private val mealTypeQueries: MutableList<Pair<Long, String>> = mutableListOf()
    /**
     * Recipe ids left out of random queries; it is not cleared between calls, gains every fetched
     * id and a stale entry's ids, and is trimmed to the newest MAX_EXCLUDES.
     */
    private val excludeIds: MutableList<Long> = mutableListOf()

    fun getRandomRecipes(nutritionPlan: NutritionPlanV1Dto?) {
        // A running chain is still using the shared queue and maps, so a second call while LOADING
        // is ignored rather than restarting them.
        if (loadingStatus.value == LoadingStatus.LOADING) {
            return
        }

        randomRecipes.clear()
        this.nutritionPlan = nutritionPlan
        createMealTypeQueries()

        loadingStatus.value = LoadingStatus.LOADING
        // Exactly one of these callbacks ends the chain, moving loadingStatus from LOADING to
        // LOADED or ERROR.
        loadKeyValueRecipeSuggestion({
            recipeSuggestions.value = it
            loadingStatus.value = LoadingStatus.LOADED
        }, {
            error = it
            recipeSuggestions.value = null
            loadingStatus.value = LoadingStatus.ERROR
        })
    }

    private fun loadKeyValueRecipeSuggestion(onLoaded: (data: LongSparseArray<RecipeV1Dto>) -> Unit,
                                             onError: (error: ErrorDto) -> Unit) {

        val onKeyValueLoaded: (dto: KvEntryV1Dto?) -> Unit = { dto ->
            getSuggestionOrRandomRecipes(dto, onLoaded, onError)
        }

        // The error callback asserts a non-null ErrorDto before forwarding it.
        keyValueRepository.getKeyValueEntry(
                "recipe.dailysuggestion", onKeyValueLoaded, { onError.invoke(it!!) })
    }

    private fun getSuggestionOrRandomRecipes(dto: KvEntryV1Dto?,
                                             onLoaded: (data: LongSparseArray<RecipeV1Dto>) -> Unit,
                                             onError: (error: ErrorDto) -> Unit) {

        val recipeSuggestionData = kvEntryToRecipeSuggestion(dto)

        // A stored entry counts only when its timestamp is today; a missing, unparsable or older
        // entry leads to fresh random recipes.
        val hasRecipeSuggestions = (recipeSuggestionData != null && DateHelper.isToday(recipeSuggestionData.timestamp))

        if (hasRecipeSuggestions) {
            loadRecipesFromRecipeIds(recipeSuggestionData!!, { onLoaded.invoke(it) }, { onError.invoke(it!!) })

        } else {
            // The older entry's exclude list seeds excludeIds, so recently suggested recipes are
            // avoided again.
            recipeSuggestionData?.excludeIds?.let {
                excludeIds.addAll(it)
            }

            createRandomRecipes({
                // The new picks are written back before onLoaded runs; the store's outcome is not
                // awaited.
                setKeyValueRecipeSuggestion()
                onLoaded.invoke(randomRecipes)

            }, {
                onError.invoke(it)
            })
        }
    }

    private fun createRandomRecipes(onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        loadRandomRecipes(onLoaded, onError)
    }

    private fun loadRandomRecipes(onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        // Each pass removes one query; a null result skips that meal type without failing, and
        // recursion stops once the queue is empty. The queue is never empty on the first pass,
        // since createMealTypeQueries always adds breakfast and lunch.
        loadNextRecipeMealType({
            it?.run {
                randomRecipes.put(key, value)

                excludeIds.add(value.id)
                cleanUpExcludeList()
            }

            if (mealTypeQueries.isEmpty()) {
                onLoaded.invoke()
            } else {
                loadRandomRecipes(onLoaded, onError)
            }
        }, {
            onError.invoke(it)
        })
    }

    private fun cleanUpExcludeList() {
        // Keeps only the newest ids; with 52 entries the first two are dropped.
        val updatedList = excludeIds.takeLast(MAX_EXCLUDES)
        excludeIds.clear()
        excludeIds.addAll(updatedList)
    }

    private fun loadNextRecipeMealType(onLoaded: (entry: Map.Entry<Long, RecipeV1Dto>?) -> Unit,
                                       onError: (error: ErrorDto) -> Unit) {
        // Takes the head of the queue, so requests run in the order the queries were added.
        val (mealTypeId, query) = mealTypeQueries.removeAt(0)
        val excludesString = FilterHelper.buildExcludes(excludeIds)
        // The current exclude list is merged into the meal-type query, and a null result becomes
        // an empty string.
        val enhancedQuery = FilterHelper.buildRsql(query, excludesString)
                ?: "" // TODO pass empty string to API? Does it affect the results? Is it needed at all?

        randomRecipeRepository.getRandomRecipe(enhancedQuery, {
            // Pairs the recipe with its meal type id; if no recipe came back, null is passed on.
            onLoaded.invoke(it?.let { AbstractMap.SimpleEntry(mealTypeId, it) })
        }, {
            onError.invoke(it)
        })
    }

    private fun kvEntryToRecipeSuggestion(kvEntry: KvEntryV1Dto?): RecipeSuggestionData? {
        var data: RecipeSuggestionData? = null
        try {
            kvEntry?.let {
                val mapper = ObjectMapperHelper.instance
                // On a parse failure data stays null, which the caller treats as no stored
                // suggestion.
                data = mapper.readValue<RecipeSuggestionData>(it.value)
            }
        } catch (e: JsonProcessingException) {
            //TODO handle error!
            e.printStackTrace()
        }
        return data
    }

    private fun setKeyValueRecipeSuggestion() {
        val recipeSuggestionList = getRecipeSuggestionList()
        // Nothing is stored when no random recipe was found.
        if (recipeSuggestionList.isEmpty()) {
            return
        }

        // The current time makes the entry count as today's until DateHelper.isToday no longer
        // holds.
        val data = RecipeSuggestionData(DateHelper.getNow(),
                recipeSuggestionList,
                excludeIds.takeLast(MAX_EXCLUDES))

        try {
            val json = ObjectMapperHelper.instance.writeValueAsString(data)

            val kvEntry = KvEntryV1Dto.builder()
                    .withKey("recipe.dailysuggestion")
                    .withValue(json)
                    .build()

            keyValueRepository.createKeyValueEntry(kvEntry,
                    onLoaded = {
                        // ignore, DO NOTHING
                    }, onError = {
                // ignore, DO NOTHING
            })

        } catch (e: JsonProcessingException) {
            //TODO handle error!
            e.printStackTrace()
        }
    }

    private fun loadRecipesFromRecipeIds(recipeSuggestionData: RecipeSuggestionData,
                                         onLoaded: (recipes: LongSparseArray<RecipeV1Dto>) -> Unit,
                                         onError: (error: ErrorDto) -> Unit) {

        recipeSuggestionData.suggestions?.run {
            // A set removes duplicate ids when one recipe serves several meal types.
            val recipeIds = HashSet<Long>()
            forEach { recipeIds.add(it.recipeId) }

            val includesString = FilterHelper.buildIncludes(recipeIds)

            randomRecipeRepository.getRecipesById(recipeIds, includesString, {
                onLoaded.invoke(mapRecipesToMealTypes(it, recipeSuggestionData.suggestions!!))
            }, {
                onError.invoke(it)
            })
        }
    }

    /**
     * Nested loop: a recipe matching several suggestions is placed under each of their meal types,
     * and suggestions whose recipe was not returned are simply absent.
     */
    private fun mapRecipesToMealTypes(recipes: List<RecipeV1Dto>, suggestions: List<RecipeSuggestion>): LongSparseArray<RecipeV1Dto> {
        val result = LongSparseArray<RecipeV1Dto>()
        recipes.forEach { recipe ->
            suggestions.forEach { suggestion ->
                if (recipe.id == suggestion.recipeId) {
                    result.append(suggestion.mealTypeId, recipe)
                }
            }
        }
        return result
    }

    private fun getRecipeSuggestionList(): ArrayList<RecipeSuggestion> {
        return ArrayList<RecipeSuggestion>().also {
            // LongSparseArray keeps keys sorted, so suggestions are listed in ascending meal type
            // id.
            for (i in 0 until randomRecipes.size()) {
                val mealTypeId = randomRecipes.keyAt(i)
                val recipeId = randomRecipes.valueAt(i).id
                it.add(RecipeSuggestion(mealTypeId, recipeId))
            }
        }
    }

    private fun createMealTypeQueries() {
        mealTypeQueries.clear()

        nutritionPlan?.let { plan ->
            val filter = plan.filter
            // Null means no food-type restriction.
            val foodTypeIds = getFoodTypeFilter(filter.foodTypes)
            val tagGroceryList = FilterHelper.buildTagIds(setOf(TAG_BALANCED_PLATE))

            // Breakfast and lunch use the plan's food types and the balanced-plate tag for every
            // program type.
            putMealPlanQuery(MEAL_TYPE_BREAKFAST, foodTypeIds, tagGroceryList)
            putMealPlanQuery(MEAL_TYPE_LUNCH, foodTypeIds, tagGroceryList)

            // FIT_HEALTHY yields four queries, and its snack query carries only the food-type
            // filter; WEIGHT_LOSS adds a dinner filtered only by the light-plate tag; any other
            // type yields breakfast and lunch only.
            if (plan.nutritionProgram.type == NutritionProgramType.FIT_HEALTHY) {
                putMealPlanQuery(MEAL_TYPE_DINNER, foodTypeIds, tagGroceryList)
                putMealPlanQuery(MEAL_TYPE_SNACK, foodTypeIds)

            } else if (plan.nutritionProgram.type == NutritionProgramType.WEIGHT_LOSS) {
                val tagLightPlate = FilterHelper.buildTagIds(setOf(TAG_LIGHT_PLATE))
                putMealPlanQuery(MEAL_TYPE_DINNER, tagLightPlate)
            }

        } ?: run {
            putMealPlanQuery(MEAL_TYPE_BREAKFAST)
            putMealPlanQuery(MEAL_TYPE_LUNCH)
            putMealPlanQuery(MEAL_TYPE_DINNER)
            putMealPlanQuery(MEAL_TYPE_SNACK)
        }
    }

    /**
     * Filters may be null, as when getFoodTypeFilter finds no restriction.
     */
    private fun putMealPlanQuery(mealPlanId: Long, vararg filters: String?) {
        val query = FilterHelper.buildRsql(
                FilterHelper.buildMealTypeIds(setOf(mealPlanId)), // TODO send all meals in one fetch
                *filters) ?: ""

        mealTypeQueries.add(Pair(mealPlanId, query))
    }

    private fun getFoodTypeFilter(foodTypes: Set<Long>?): String? {
        // Only the first element is compared with FoodType.ALL.id; a set starting with it means no
        // food-type filter.
        if (foodTypes?.isNotEmpty() == true && foodTypes.first() != FoodType.ALL.id) {
            return FilterHelper.buildFoodTypeIds(foodTypes)
        }
        return null
    }

    companion object {
        const val MEAL_TYPE_BREAKFAST: Long = 1
        const val MEAL_TYPE_LUNCH: Long = 2
        const val MEAL_TYPE_DINNER: Long = 3
        const val MEAL_TYPE_SNACK: Long = 4
        const val TAG_BALANCED_PLATE: Long = 63
        const val TAG_LIGHT_PLATE: Long = 62

        /**
         * Bounds both the in-memory exclude list and the list saved with the daily suggestion.
         */
        private const val MAX_EXCLUDES = 50
    }
}
