/*
 * Hides the given basket ingredients through SyncHelper in the background, then runs the callback
 * on the UI thread once that call has returned.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.helper.SyncHelper

class SetBasketIngredientsInvisibleLocal (private val db: LegacyAppDatabase?, private val basketIngredients: List<BasketIngredient>, private val updateTimeStamp: Boolean,
                                                  private val callback: () -> Unit) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        SyncHelper.setIngredientsAsInvisible(db, basketIngredients, updateTimeStamp)
        // The task carries no result, so it returns null; onPostExecute only needs completion.
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback()
        super.onPostExecute(result)
    }
}
