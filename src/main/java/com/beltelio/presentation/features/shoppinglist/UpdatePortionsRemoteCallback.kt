/*
 * Finishes a remote portions update by applying the new count locally, whatever the server
 * answered, and then ending the pending call for the recipe.
 */
package com.beltelio.presentation.features.shoppinglist

import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.ShoppingListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.notifyCallEnded
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper.updatePortionsLocal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePortionsRemoteCallback(
        private val recipeId: Long,
        private val recipePortion: RecipePortion,
        private val portions: Int,
        private val shoppingListener: ShoppingListener) : Callback<Unit?> {
    override fun onFailure(call: Call<Unit?>, t: Throwable) = invokeShoppingListener(false)
    override fun onResponse(call: Call<Unit?>, response: Response<Unit?>) = invokeShoppingListener(response.isSuccessful)

    private fun invokeShoppingListener(successful: Boolean) {
        // The last argument is !successful, so it is false only for a 2xx response and true for
        // failures and rejected statuses.
        updatePortionsLocal(recipeId, recipePortion, portions, shoppingListener, !successful)
        // Both onFailure and onResponse reach this, so the call is ended on every path after the
        // local update.
        notifyCallEnded(recipeId)
    }
}
