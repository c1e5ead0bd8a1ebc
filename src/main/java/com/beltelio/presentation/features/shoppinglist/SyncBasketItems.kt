/*
 * Same background sync as SyncAndStore, except the DAO comes from the database and SyncHelper.sync
 * receives false. Empty storage takes the plain store path, and the callback runs on the main
 * thread afterwards.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper

class SyncBasketItems(private val db: LegacyAppDatabase, private val callback: () -> Unit) : AsyncTask<BasketItem, Void, Void>() {
    override fun doInBackground(vararg params: BasketItem): Void? {
        val dbItems = db.basketItemDao().findAll()

        if (dbItems.isEmpty()) {
            SyncHelper.store(db, params.toList())
        } else {
            SyncHelper.sync(db, params, dbItems, false)
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        callback()

        super.onPostExecute(result)
    }
}
