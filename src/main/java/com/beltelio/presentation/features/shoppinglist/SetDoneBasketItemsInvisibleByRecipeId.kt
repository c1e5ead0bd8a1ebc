/*
 * Runs SyncHelper.setAndGetDoneBasketItemsInvisibleByRecipeId for one recipe on a background
 * thread and gives the returned basket items to the callback on the main thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SetDoneBasketItemsInvisibleByRecipeId(private val db: LegacyAppDatabase?,
                                            private val recipeId: Long,
                                            private val callback: (List<BasketItem>?) -> Unit) : AsyncTask<Void, Void, List<BasketItem>>() {

    override fun doInBackground(vararg params: Void): List<BasketItem>? {
        // Neither a null database nor a null result is checked here, so the callback must accept
        // null.
        return SyncHelper.setAndGetDoneBasketItemsInvisibleByRecipeId(db, recipeId)
    }

    override fun onPostExecute(result: List<BasketItem>?) {
        callback.invoke(result)
        super.onPostExecute(result)
    }
}
