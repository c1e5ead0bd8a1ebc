/*
 * Loads the basket items that are done and still visible, enriches each one through the database's
 * enrich service, and returns them to the callback on the UI thread.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem

class SetBasketItemsInvisible(private val db: LegacyAppDatabase?, private val callback: (List<BasketItem>) -> Unit) : AsyncTask<Void, Void, List<BasketItem>>() {
    override fun doInBackground(vararg params: Void?): List<BasketItem> {
        // A null database yields an empty list, so the callback still runs.
        val shoppingList = db?.basketItemDao()?.findAllDoneAndVisible() ?: arrayListOf<BasketItem>()
        shoppingList.forEach { db?.getEnrichService()?.enrichBasketItem(it) }
        return shoppingList
    }

    override fun onPostExecute(result: List<BasketItem>) {
        callback(result)
        super.onPostExecute(result)
    }
}
