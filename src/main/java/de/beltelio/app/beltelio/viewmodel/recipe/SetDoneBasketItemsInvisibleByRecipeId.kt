/*
 * Asks SyncHelper to hide the done basket items of one recipe and return them, then hands that
 * list, which may be null, to the optional callback on the UI thread.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SetDoneBasketItemsInvisibleByRecipeId (private val db: LegacyAppDatabase?, private val recipeId: Long,
                                             private val callback: ((List<BasketItem>?) -> Unit)?
) : AsyncTask<Void?, Void?, List<BasketItem>?>() {
    override fun doInBackground(vararg params: Void?): List<BasketItem>? =
            SyncHelper.setAndGetDoneBasketItemsInvisibleByRecipeId(db, recipeId)

    override fun onPostExecute(result: List<BasketItem>?) {
        // With a null callback the result is simply dropped.
        callback?.invoke(result)
        super.onPostExecute(result)
    }
}
