/*
 * Runs SyncHelper.setIngredientAsDone for the given basket ingredients on a background thread and
 * hands the basket items it returns to the callback on the main thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

internal class SetBasketIngredientsDoneLocal(private val database: LegacyAppDatabase,
                                             private val basketIngredients: List<BasketIngredient>,
                                             private val newDone: Boolean,
                                             private val updateTimeStamp: Boolean,
                                             private val callback: (List<BasketItem>) -> Unit) : AsyncTask<Void, Void, List<BasketItem>>() {
    override fun doInBackground(vararg params: Void): List<BasketItem> {
        // All four constructor values go straight through to SyncHelper, and no work is done
        // before or after the call, so any change in behaviour belongs there.
        return SyncHelper.setIngredientAsDone(database, basketIngredients, newDone, updateTimeStamp)
    }

    override fun onPostExecute(result: List<BasketItem>) {
        callback.invoke(result)
        super.onPostExecute(result)
    }
}
