/*
 * Reads the active, visible basket items once in the background, then on the main thread stores
 * them in the LiveData and calls back.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * asynctask for loading the basketitems from local db
 */
internal class LoadBasketItemsFromLocal(private val db: LegacyAppDatabase,
                                        private val activeBasketItems: MutableLiveData<List<BasketItem>>,
                                        private val callback: () -> Unit) : AsyncTask<Void, Void, List<BasketItem>>() {

    override fun doInBackground(vararg params: Void): List<BasketItem> {
        // runBlocking holds this worker thread until the flow's first emission, so later database
        // changes are not picked up.
        return runBlocking { db.basketItemDao().findAllActiveAndVisible().first() }
    }

    override fun onPostExecute(result: List<BasketItem>) {
        // The value is set before the callback runs, so the callback can read the new list from
        // the LiveData.
        activeBasketItems.value = result
        callback.invoke()
        super.onPostExecute(result)
    }
}
