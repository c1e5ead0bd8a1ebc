/*
 * Reconciles the basket items given to execute with the database in the background. An empty table
 * receives them via SyncHelper.store; otherwise SyncHelper.sync compares them with every stored
 * item. The optional callback runs afterwards on the UI thread.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SyncBasketItems(private val db: LegacyAppDatabase?,
                              private val callback: (() -> Unit)?) : AsyncTask<BasketItem, Void, Void>() {
    override fun doInBackground(vararg params: BasketItem?): Void? {
        // A null database skips the write, but onPostExecute and the callback still run.
        if (db == null) {
            return null
        }
        val currentStoredBaskets = db.basketItemDao().findAll()
        if (currentStoredBaskets.isEmpty()) {
            SyncHelper.store(db, params.asList())
        } else {
            SyncHelper.sync(db, params, currentStoredBaskets, true)
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback?.invoke()
        super.onPostExecute(result)
    }
}
