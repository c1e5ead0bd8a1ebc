/*
 * Reads the shopping list count once in the background and passes it to the callback on the main
 * thread.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.entity.recipe.ShoppingListCount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * asynctask for loading the shopping list count from the local database
 */
internal class LoadShoppingListCount(
    private val basketItemDao: BasketItemDao,
    private val callback: (ShoppingListCount?) -> Unit
) : AsyncTask<Void, Void, ShoppingListCount>() {

    override fun doInBackground(vararg params: Void): ShoppingListCount {
        // runBlocking waits on this worker thread for the flow's first value, and first() throws
        // if the flow ends without emitting.
        return runBlocking { basketItemDao.getShoppingListCount().first() }
    }

    override fun onPostExecute(result: ShoppingListCount?) {
        callback.invoke(result)
        super.onPostExecute(result)
    }
}
