/*
 * Loads recipes from ServiceLocator.webService with Retrofit's asynchronous enqueue and reports
 * the outcome through the caller's callbacks. Both methods follow the same path. A transport
 * failure has its stack trace printed and is converted with toErrorDto. A response that is not
 * successful is converted the same way. Both errors go to onError, while a successful body goes to
 * onLoaded. The repository holds no state, so each call stands on its own.
 */
package de.beltelio.app.beltelio.ui.recipes

import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.network.toErrorDto

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RandomRecipeRepository {

    /**
     * Reports a single random recipe matching query, or null when none comes back.
     */
    fun getRandomRecipe(
            query: String,
            onLoaded: (RecipeV1Dto?) -> Unit,
            onError: (error: ErrorDto) -> Unit
    ) {
        ServiceLocator.webService.getRandomRecipes(
                query,
                1
        ).enqueue(
                object : Callback<List<RecipeV1Dto>> {

                    override fun onFailure(call: Call<List<RecipeV1Dto>>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(
                            call: Call<List<RecipeV1Dto>>,
                            response: Response<List<RecipeV1Dto>>) {
                        if (response.isSuccessful) {
                            val recipes = response.body()
                            // Only one recipe is requested and its first entry is passed on; a
                            // query that matches no recipe passes null.
                            onLoaded(recipes?.firstOrNull())
                        } else {
                            // HTTP error responses are turned into an ErrorDto instead of being
                            // read as recipes.
                            onError(response.toErrorDto())
                        }
                    }
                }
        )
    }


    /**
     * Passes null, "id", the food categories, 0 and the number of recipeIds to getRecipes, then
     * hands the resulting page content to onLoaded.
     */
    fun getRecipesById(
            recipeIds: Set<Long>,
            preferredFoodCategories: String?,
            onLoaded: (List<RecipeV1Dto>) -> Unit,
            onError: (error: ErrorDto) -> Unit
    ) {
        ServiceLocator.webService.getRecipes(
                null,
                "id",
                preferredFoodCategories ?: "",
                0,
                recipeIds.size
        ).enqueue(
                object : Callback<Page<RecipeV1Dto>> {

                    override fun onFailure(call: Call<Page<RecipeV1Dto>>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(
                            call: Call<Page<RecipeV1Dto>>,
                            response: Response<Page<RecipeV1Dto>>) {
                        if (response.isSuccessful) {
                            // If a successful response has no body, the !! throws a
                            // NullPointerException inside the callback, and neither onLoaded nor
                            // onError is called.
                            onLoaded(response.body()!!.content)
                        } else {
                            onError(response.toErrorDto())
                        }
                    }
                }
        )
    }
}
