/*
 * Deletes the given basket items off the main thread and reports nothing back.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.AsyncTask
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem

class DeleteBasketItems(private val db: LegacyAppDatabase) : AsyncTask<BasketItem, Void, Void>() {

    override fun doInBackground(vararg params: BasketItem): Void? {
        // If basketItemDao() returns null, nothing is deleted.
        db.basketItemDao()?.delete(*params)
        return null
    }
}
