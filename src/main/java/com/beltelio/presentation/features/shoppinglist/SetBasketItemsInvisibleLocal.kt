/*
 * Runs SyncHelper.setItemsAsInvisible for the given items on a background thread, then runs the
 * callback on the main thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

internal class SetBasketItemsInvisibleLocal(private val db: LegacyAppDatabase,
                                            private val basketItemsInvisible: List<BasketItem>,
                                            private val needsSync: Boolean,
                                            private val callback: () -> Unit) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        // needsSync is handed through as is. The callback runs only after this call returns, so it
        // can rely on the update having finished.
        SyncHelper.setItemsAsInvisible(db, basketItemsInvisible, needsSync)
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback.invoke()
        super.onPostExecute(result)
    }
}
