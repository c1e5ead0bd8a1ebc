/*
 * Loads pending and done-and-visible basket items in the background and passes each one through
 * the enrichment service. It then hands both lists to the callback on the main thread in one
 * SparseArray.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import android.util.SparseArray
import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.enrichment.EnrichService
import beltelio.persistence.entity.recipe.BasketItem

class LoadBaskets(
    private val basketItemDao: BasketItemDao,
    private val enrichService: EnrichService,
    private val callback: (SparseArray<List<BasketItem>>) -> Unit
) : AsyncTask<Void, Void, SparseArray<List<BasketItem>>>() {

    override fun doInBackground(vararg params: Void?): SparseArray<List<BasketItem>> {
        // A null DAO result becomes an empty list, so the callback always receives two non-null
        // lists.
        val pendingItems = basketItemDao.findAllPending() ?: arrayListOf()

        pendingItems.forEach {
            enrichService.enrichBasketItem(it)
        }

        val completedItems = basketItemDao.findAllDoneAndVisible() ?: arrayListOf()

        completedItems.forEach {
            enrichService.enrichBasketItem(it)
        }

        // Key 0 holds the pending items and key 1 the done ones, and a capacity of 2 fits exactly
        // these.
        val finalList = SparseArray<List<BasketItem>>(2)
        finalList.put(0, pendingItems)
        finalList.put(1, completedItems)

        return finalList
    }

    override fun onPostExecute(result: SparseArray<List<BasketItem>>) {
        callback.invoke(result)
        super.onPostExecute(result)
    }

}
