/*
 * Reads one snapshot of the shopping list count in the background and passes it, possibly null, to
 * the callback on the UI thread.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.ShoppingListCount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class LoadShoppingListCount(private val db: LegacyAppDatabase?,
                                    private val callback: (ShoppingListCount?) -> Unit) : AsyncTask<Void, Void, ShoppingListCount?>() {

    override fun doInBackground(vararg params: Void?): ShoppingListCount? =
            db?.basketItemDao()?.shoppingListCount?.let { runBlocking { it.first() } }

    override fun onPostExecute(result: ShoppingListCount?) {
        callback(result)
        super.onPostExecute(result)
    }
}
