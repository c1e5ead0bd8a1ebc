/*
 * Takes the server's copy of a recipe basket and records its portions, basket id and active flag
 * in the shared recipePortions map. It then hands the basket to storeRecipeBasketLocal. On both
 * the response and failure paths it calls notifyCallEnded with the recipe id given at
 * construction.
 */
package com.beltelio.presentation.features.shoppinglist

import androidx.collection.set
import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.ShoppingListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.notifyCallEnded
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.recipePortions
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.storeRecipeBasketLocal
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * stores the basket returned by the server and ends the pending call
 */
class StoreRecipeBasketRemoteCallback(private val shoppingListener: ShoppingListener,
                                      private val recipeId: Long)
    : Callback<RecipeBasketV1Dto> {
    override fun onResponse(call: Call<RecipeBasketV1Dto>, response: Response<RecipeBasketV1Dto>) {
        if (response.isSuccessful) {
            response.body()?.let {
                // The map key comes from the returned recipe's id, not from the constructor's
                // recipeId. A body without a recipe is neither recorded nor stored.
                it.recipe?.let { recipe ->
                    recipePortions[recipe.id.toLong()] = RecipePortion(it.portions, it.id, it.active)
                    storeRecipeBasketLocal(it, shoppingListener)
                }
            }
        }
        // This also runs for a non-2xx status or an empty body, so the pending call is closed
        // either way.
        notifyCallEnded(recipeId)
    }

    override fun onFailure(call: Call<RecipeBasketV1Dto>, t: Throwable) = notifyCallEnded(recipeId)
}
