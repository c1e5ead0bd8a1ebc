/*
 * Queries the active, visible basket items on a background thread, then on the UI thread stores
 * them in the given LiveData before running the optional callback, so the callback sees the
 * updated value.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.arch.lifecycle.MutableLiveData
import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class LoadBasketItemsFromLocal (private val db: LegacyAppDatabase?,
                                        private val activeBasketItems: MutableLiveData<List<BasketItem>>,
                                        private val callback: (() -> Unit)? = null) : AsyncTask<Void, Void, List<BasketItem>>() {
    override fun doInBackground(vararg params: Void?): List<BasketItem> =
            if (db == null) arrayListOf() else runBlocking { db.basketItemDao().findAllActiveAndVisible().first() }

    override fun onPostExecute(result: List<BasketItem>?) {
        activeBasketItems.value = result
        callback?.invoke()
        super.onPostExecute(result)
    }
}
