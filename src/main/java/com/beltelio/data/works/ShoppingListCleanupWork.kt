/*
 * Wipes the local shopping list for a logged-in user. It deletes every stored basket item, the
 * ingredients attached to those items, and the recipe rows they reference. No network call is
 * made, and an empty table leaves the database unchanged.
 */
package com.beltelio.data.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.beltelio.presentation.app.App
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.db.LegacyDatabase
import beltelio.persistence.entity.recipe.BasketItem

class ShoppingListCleanupWork(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val database = LegacyDatabase.getInstance(context)

        if (!App.instance.injection.accountManager.isLoggedIn()) {
            return Result.failure()
        }

        // All basket items are read here, whatever their active or visible state.
        database.basketItemDao().findAll().let { removeAllRecipes(database, it) }

        return Result.success()
    }

    private fun removeAllRecipes(db: LegacyAppDatabase, activeItems: List<BasketItem>) {
        // A recipe shared by several items appears once per item in this list.
        val recipeIds = activeItems.map { it.recipeId }
        val basketItemIds = activeItems.map { it.id }
        if (basketItemIds.isEmpty()) {
            return
        }
        if (basketItemIds.isNotEmpty()) {
            // Items are deleted before their ingredients and recipes, all keyed on ids collected
            // before any delete.
            db.basketItemDao().deleteByIds(basketItemIds)
            db.basketIngredientDao().deleteAllForBasketItemIds(basketItemIds)
            db.recipeDao().deleteByIds(recipeIds)
        }
    }

}
