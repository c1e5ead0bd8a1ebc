/*
 * Handles the server's answer to a basket removal request and picks how the removal finishes on
 * the device. Only a successful HTTP status leads to removeRecipeBasketLocal. A transport failure
 * and a non-success status both lead to removeRecipeBasketLogicallyLocal.
 */
package com.beltelio.presentation.features.shoppinglist

import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.ShoppingListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.removeRecipeBasketLocal
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.removeRecipeBasketLogicallyLocal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * a callback for the remote removal of a basket; falls back to marking it as removed locally
 */
class RemoveRecipeBasketRemoteCallback(private val recipeId: Long,
                                       private val recipePortion: RecipePortion,
                                       private val shoppingListener: ShoppingListener)
    : Callback<Unit?> {
    /**
     * A network or conversion error is handled exactly like a rejected response, so every outcome
     * still ends in one local removal path.
     */
    override fun onFailure(call: Call<Unit?>, t: Throwable) {
        removeRecipeBasketLogicallyLocal(recipeId, recipePortion, shoppingListener)
    }

    /**
     * isSuccessful means a status from 200 to 299. For example, a 204 with an empty body counts as
     * success, because the body type is Unit?.
     */
    override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) =
            if (response.isSuccessful) removeRecipeBasketLocal(recipeId, recipePortion, shoppingListener)
            else removeRecipeBasketLogicallyLocal(recipeId, recipePortion, shoppingListener)
}
