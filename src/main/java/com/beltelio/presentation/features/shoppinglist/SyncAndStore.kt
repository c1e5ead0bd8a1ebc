/*
 * Syncs basket items on an AsyncTask background thread: reads the stored items via the DAO, stores
 * the given items directly when none exist, and otherwise merges them through SyncHelper.sync with
 * the flag set to true. The callback then runs in onPostExecute on the main thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask

import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SyncAndStore(private val basketItemDao: BasketItemDao, private val database: LegacyAppDatabase, private val callback: () -> Unit) : AsyncTask<BasketItem, Void, Void>() {
    override fun doInBackground(vararg baskets: BasketItem): Void? {
        // read the items currently stored in the database
        val dbItems = basketItemDao.findAll()

        if (dbItems.isEmpty()) {
            SyncHelper.store(database, baskets.toList())
        } else {
            // merge the given items with the stored ones
            SyncHelper.sync(database, baskets, dbItems, true)
        }

        // The task has no result type, so null is its only possible return value.
        return null
    }

    override fun onPostExecute(result: Void?) {
        callback()

        super.onPostExecute(result)
    }
}
