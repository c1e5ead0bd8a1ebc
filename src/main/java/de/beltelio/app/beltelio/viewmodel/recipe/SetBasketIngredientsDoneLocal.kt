/*
 * Marks the given basket ingredients done or not done through SyncHelper in the background, then
 * delivers the basket items SyncHelper returns to the callback on the UI thread.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SetBasketIngredientsDoneLocal (private val db: LegacyAppDatabase?, private val basketIngredients: List<BasketIngredient>,
                                             private val newDone: Boolean, private val updateTimeStamp: Boolean,
                                             private val callback: (List<BasketItem>) -> Unit) : AsyncTask<Void, Void, List<BasketItem>>() {
    override fun doInBackground(vararg params: Void?): List<BasketItem> =
            SyncHelper.setIngredientAsDone(db, basketIngredients, newDone, updateTimeStamp)

    override fun onPostExecute(result: List<BasketItem>) {
        callback(result)
        super.onPostExecute(result)
    }
}
