/*
 * Loads pending basket items and done, visible ones in the background, enriches each item through
 * the database's enrich service, and hands both lists to the callback on the UI thread in a
 * SparseArray.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask
import android.util.SparseArray

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem

class LoadBaskets(private val db: LegacyAppDatabase?,
                  private val callback: (SparseArray<List<BasketItem>>) -> Unit) : AsyncTask<Void, Void, SparseArray<List<BasketItem>>>() {
    override fun doInBackground(vararg params: Void?): SparseArray<List<BasketItem>> {
        val shoppingList = db?.basketItemDao()?.findAllPending() ?: arrayListOf<BasketItem>()
        shoppingList.forEach { db?.getEnrichService()?.enrichBasketItem(it) }

        val done = db?.basketItemDao()?.findAllDoneAndVisible() ?: arrayListOf<BasketItem>()
        done.forEach { db?.getEnrichService()?.enrichBasketItem(it) }

        // Key 0 holds the pending list and key 1 the done list; a null database gives two empty
        // lists.
        val array = SparseArray<List<BasketItem>>(2)
        array.put(0, shoppingList)
        array.put(1, done)
        return array
    }

    override fun onPostExecute(result: SparseArray<List<BasketItem>>) {
        callback(result)
        super.onPostExecute(result)
    }
}
