/*
 * Hides the given basket items via SyncHelper.setItemsAsInvisible in the background, passing
 * needsSync through unchanged, and runs the callback on the UI thread after that call returns.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SetBasketItemsInvisibleLocal (private val db: LegacyAppDatabase?, private val basketItemsInvisible: List<BasketItem>, private val needsSync: Boolean,
                                            private val callback: () -> Unit) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        SyncHelper.setItemsAsInvisible(db, basketItemsInvisible, needsSync)
        // There is no result; returning null only lets onPostExecute fire.
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback()
        super.onPostExecute(result)
    }
}
