/*
 * Writes the basket items passed to execute into the database in the background, then runs the
 * callback on the UI thread once the write is done.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

/**
 * If no BasketItem is stored in database create or sync and store
 *
 */
class SyncAndStore(private val db: LegacyAppDatabase?,
                           private val callback: () -> Unit) : AsyncTask<BasketItem, Void, Void>() {
    override fun doInBackground(vararg baskets: BasketItem): Void? {
        // Without a database nothing is written, yet the callback still runs.
        if (db != null) {
            val currentStoredBaskets = db.basketItemDao().findAll()
            // Any stored row, even one, sends all input through sync with its last flag set to
            // true instead of a plain store.
            if (currentStoredBaskets.isEmpty()) {
                SyncHelper.store(db, baskets.asList())
            } else {
                SyncHelper.sync(db, baskets, currentStoredBaskets, true)
            }
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback()
        super.onPostExecute(result)
    }
}
