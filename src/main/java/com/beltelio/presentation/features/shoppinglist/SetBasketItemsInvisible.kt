/*
 * Loads the done and visible basket items in the background and passes each one through the
 * enrichment service. It then returns the list to the callback on the main thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.enrichment.EnrichService
import beltelio.persistence.entity.recipe.BasketItem

/**
 * asynctask for loading and enriching all done and visible basket items
 */
class SetBasketItemsInvisible(
    private val basketItemDao: BasketItemDao,
    private val enrichService: EnrichService,
    private val callback: (List<BasketItem>) -> Unit
) : AsyncTask<Void, Void, List<BasketItem>>() {

    override fun doInBackground(vararg params: Void): List<BasketItem> {

        // A null DAO result is replaced by an empty list, so the callback never gets null.
        val itemsDone =  basketItemDao.findAllDoneAndVisible() ?: arrayListOf()

        itemsDone.forEach {
            enrichService.enrichBasketItem(it)
        }

        return itemsDone
    }

    override fun onPostExecute(result: List<BasketItem>) {
        callback.invoke(result)
        super.onPostExecute(result)
    }

}
