package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.AppDatabase
import beltelio.persistence.entity.recipe.ShoppingListCount

/**
 * The count is null when there is no database. The callback must accept null, and it runs on the
 * main thread.
 */
private class LoadShoppingListCount(private val db: AppDatabase?,
                                    private val callback: (ShoppingListCount?) -> Unit) : AsyncTask<Void, Void, ShoppingListCount?>() {

    override fun doInBackground(vararg params: Void?): ShoppingListCount? =
            db?.basketItemDao()?.shoppingListCount

    override fun onPostExecute(result: ShoppingListCount?) {
        callback(result)
        super.onPostExecute(result)
    }
}
