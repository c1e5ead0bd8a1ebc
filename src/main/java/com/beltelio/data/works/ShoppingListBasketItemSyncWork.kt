/*
 * Pushes local shopping-basket changes to the REST service, pulls newer basket items back into the
 * local database, then deletes local active items the server no longer returns. doWork reads both
 * pending lists before any network call and then runs the steps in a fixed order: ingredient
 * marks, item marks, past-item merge, and a server existence check. Every step catches its own
 * IOException, so a network failure in one step does not stop the later ones, and the worker
 * reports success unless the user is logged out. All calls are synchronous execute() calls made on
 * the worker's coroutine.
 */
package com.beltelio.data.works

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.beltelio.common.utils.FilterHelper
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.db.LegacyDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.RecipeTransformation
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull

class ShoppingListBasketItemSyncWork(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val database = LegacyDatabase.getInstance(context)

        // A logged-out user ends the work with failure rather than retry, and the database is not
        // touched.
        if (!App.instance.injection.accountManager.isLoggedIn()) {
            return Result.failure()
        }

        // Both pending lists are read up front, so rows changed by the sync steps below are not
        // picked up again in this run.
        val basketItemsLocalUpdates = database.basketItemDao().findAllToBeSynchronized()
        val basketIngredientsLocalUpdates = database.basketIngredientDao().findAllToBeSynchronized()

        syncBasketIngredients(database, basketIngredientsLocalUpdates)
        syncBasketItems(database, basketItemsLocalUpdates)
        syncPastBasketItems(database)

        // Only the first emission of the flow is used; an empty flow skips the existence check.
        database.basketItemDao().findAllActiveAndVisible().firstOrNull()
            ?.let { removeNonexistentRecipes(database, it) }

        return Result.success()
    }

    private fun removeNonexistentRecipes(db: LegacyAppDatabase, activeItems: List<BasketItem>) {
        val basketItemIds = activeItems.map { it.id }
        if (basketItemIds.isEmpty()) {
            return
        }
        try {
            // Ids are requested in chunks of up to 100, so each chunk's items fit on one page of
            // 100. Any local id missing from all returned pages is deleted below.
            val returnedIds = mutableSetOf<Long?>()
            for (chunk in basketItemIds.chunked(100)) {
                // If the include filter cannot be built for any chunk, the method returns and
                // nothing is deleted, including ids from chunks already fetched. For example, 250
                // ids make chunks of 100, 100 and 50, so there are three requests.
                val items = FilterHelper.buildIncludes(*chunk.toTypedArray()) ?: return
                val response = App.instance.injection.restService.getBasketItems(items, "", 0, 100)
                    .execute()
                // A non-successful response deletes nothing. A successful one with a null body or
                // null content treats every id of its chunk as missing.
                if (!response.isSuccessful) return
                // The set holds nullable ids because the DTO id may be null; a null entry never
                // matches a local id.
                response.body()?.content?.mapTo(returnedIds) { basketItemDto -> basketItemDto.getId() }
            }
            val nonExistingBasketItemIds = basketItemIds.filterNot { it in returnedIds }
            if (nonExistingBasketItemIds.isNotEmpty()) {
                // Items are deleted first, and then the ingredients that belong to those same item
                // ids.
                db.basketItemDao().deleteByIds(nonExistingBasketItemIds)
                db.basketIngredientDao()
                    .deleteAllForBasketItemIds(nonExistingBasketItemIds)
            }
        } catch (ex: IOException) {
            Logger.e(ex, "Basket items error")
        }
    }

    private fun syncBasketIngredients(
        db: LegacyAppDatabase,
        ingredientsToSync: List<BasketIngredient>?
    ) {
        ingredientsToSync?.takeIf { it.isNotEmpty() }?.let { ingredients ->
            val doneIngredientIds = mutableListOf<Long>()
            val undoneIngredientIds = mutableListOf<Long>()

            for (ingredient in ingredients) {
                // A null done flag counts as undone, so only an explicit true goes into the done
                // request.
                if (ingredient.done == true) doneIngredientIds.add(ingredient.id)
                else undoneIngredientIds.add(ingredient.id)
            }

            if (doneIngredientIds.isNotEmpty()) {
                try {
                    // The done and undone requests are independent: a failure of one does not
                    // block the other, and each clears the local-update marker only for its own
                    // ids. For example, ids [3, 7] are sent as "3,7".
                    val response = App.instance.injection.restService.recipeBasketIngredientsMark(
                        "_markdone",
                        TextUtils.join(",", doneIngredientIds)
                    ).execute()
                    // Reached only when the call did not throw IOException. On IOException or a
                    // non-successful response these rows are left as they are.
                    if (response.isSuccessful) {
                        db.basketIngredientDao().deprecateLocalTimeUpdate(doneIngredientIds)
                    }
                } catch (ex: IOException) {
                    Logger.e(ex, "Basket ingredients sync error")
                }
            }
            if (undoneIngredientIds.isNotEmpty()) {
                try {
                    val response = App.instance.injection.restService.recipeBasketIngredientsMark(
                        "_markundone",
                        TextUtils.join(",", undoneIngredientIds)
                    ).execute()
                    if (response.isSuccessful) {
                        db.basketIngredientDao().deprecateLocalTimeUpdate(undoneIngredientIds)
                    }
                } catch (ex: IOException) {
                    Logger.e(ex, "Basket ingredients sync error")
                }
            }
        }
    }

    private fun syncBasketItems(db: LegacyAppDatabase, itemsToSync: List<BasketItem>?) {
        itemsToSync?.takeIf { it.isNotEmpty() }?.let { items ->
            val doneItemsIds = mutableListOf<Long>()
            val undoneItemsIds = mutableListOf<Long>()
            val removedItemsIds = mutableListOf<Long>()
            val removedItemsDto = mutableListOf<BasketItem>()

            for (item in items) {
                // Null visible counts as visible, and null deleted counts as not deleted. An item
                // is treated as removed only when visible is explicitly false or deleted is
                // explicitly true.
                if (item.visible != false && item.deleted != true) {
                    // Active true or null is sent as undone; only an explicit false is sent as
                    // done.
                    if (item.active == false) {
                        doneItemsIds.add(item.id)
                    } else {
                        undoneItemsIds.add(item.id)
                    }
                } else {
                    // hidden or deleted items are marked done as well as invisible
                    removedItemsDto.add(item)
                    // A removed item is in both the done list and the invisible list, so the done
                    // request for it runs before the invisible one.
                    doneItemsIds.add(item.id)
                    removedItemsIds.add(item.id)
                }
            }

            if (doneItemsIds.isNotEmpty()) {
                try {
                    val response = App.instance.injection.restService.recipeBasketsMark(
                        "_markdone",
                        doneItemsIds.joinToString(",")
                    ).execute()
                    if (response.isSuccessful) {
                        db.basketItemDao().deprecateLocalTimeUpdate(doneItemsIds)
                    }
                } catch (ex: IOException) {
                    Logger.e(ex, "Basket sync error")
                }
            }

            if (undoneItemsIds.isNotEmpty()) {
                try {
                    val response = App.instance.injection.restService.recipeBasketsMark(
                        "_markundone",
                        undoneItemsIds.joinToString(",")
                    ).execute()
                    if (response.isSuccessful) {
                        db.basketItemDao().deprecateLocalTimeUpdate(undoneItemsIds)
                    }
                } catch (ex: IOException) {
                    Logger.e(ex, "Basket sync error")
                }
            }

            // The invisible request runs whether or not the done request succeeded, and its result
            // alone decides the local deletion.
            if (removedItemsIds.isNotEmpty()) {
                try {
                    val response = App.instance.injection.restService.recipeBasketsMark(
                        "_markinvisible",
                        removedItemsIds.joinToString(",")
                    ).execute()
                    // Local rows are removed only when the invisible mark succeeded. On
                    // IOException or a non-successful response they stay in the table.
                    if (response.isSuccessful) {
                        // The whole entity list is passed to delete, not the ids, so the rows
                        // match the ones read at the start of the run.
                        db.basketItemDao().delete(removedItemsDto)
                    }
                } catch (ex: IOException) {
                    Logger.e(ex, "Basket sync error")
                }
            }
        }
    }

    private fun syncPastBasketItems(db: LegacyAppDatabase) {
        try {
            // With no stored last update time, or when the time filter cannot be built, nothing is
            // fetched or merged.
            db.basketItemDao().findLastUpdateTime()?.let { lastUpdatedTime ->
                FilterHelper.buildGTUpdateTime(lastUpdatedTime)?.also { items ->
                    val contentStatusInactivePageDto = App.instance.injection.restService
                        .getPastBasketItems(items, "recipe,ingredients", 0, 10).execute().body()
                    // Both requests use the same update-time filter and include recipe and
                    // ingredient data.
                    val contentPageDto = App.instance.injection.restService
                        .getBasketItemsWithQuery(items, "recipe,ingredients").execute().body()

                    val itemsToMerge: MutableList<BasketItem> = mutableListOf()
                    if (contentStatusInactivePageDto?.content?.isNotEmpty() == true) {
                        itemsToMerge.addAll(
                            RecipeTransformation.fromRecipeBasketsDto(
                                contentStatusInactivePageDto.content
                            )
                        )
                    }
                    if (contentPageDto?.content?.isNotEmpty() == true) {
                        itemsToMerge.addAll(
                            RecipeTransformation.fromRecipeBasketsDto(
                                contentPageDto.content
                            )
                        )
                    }
                    // Past items come first in the merged list, followed by the query results. The
                    // merge runs even when both responses were empty.
                    SyncHelper.sync(db, itemsToMerge)
                }
            }
        } catch (ex: ArrayIndexOutOfBoundsException) {
            Logger.e(ex, "Basket items sync error")
        } catch (ex: IOException) {
            Logger.e(ex, "Basket items sync error")
        }
    }

}
