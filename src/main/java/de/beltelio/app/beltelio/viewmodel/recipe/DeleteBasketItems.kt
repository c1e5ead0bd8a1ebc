/*
 * Deletes the given basket items from the local database on a background thread, and does nothing
 * when no database was supplied.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem

class DeleteBasketItems(private val db: LegacyAppDatabase?) : AsyncTask<BasketItem, Void, Void>() {
    override fun doInBackground(vararg basketItems: BasketItem): Void? {
        db?.basketItemDao()?.delete(*basketItems)
        return null
    }
}
