package com.beltelio.presentation.features.shoppinglist

import android.view.View
import androidx.collection.LongSparseArray
import androidx.collection.set
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.asSecondary
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.RecipePortion
import com.beltelio.shared.R
import beltelio.persistence.db.LegacyDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.TransformationsV1
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections

/**
 * Process-wide cache of which recipes are in the shopping basket, keyed by recipe id, plus the
 * remote and local flows that add, update and remove baskets.
 */
object ShoppingHelper {
    /** handleShoppingClick shows the limit snackbar once this many recipes are cached. */
    private const val MAX_SHOPPING_LIST_RECIPES = 50

    /** Recipe id -> basket id, portions and active flag as last known on this device. */
    val recipePortions = LongSparseArray<RecipePortion>()

    /** Recipe ids with a request in flight; every flow started in handleShoppingClick ends in notifyCallEnded. */
    private val calls = Collections.synchronizedList(ArrayList<Long>())

    private val scope = MainScope()

    private val database get() = LegacyDatabase.getInstance(App.instance)

    private val restService get() = App.instance.injection.restService

    fun notifyCallEnded(id: Long) {
        calls.remove(id)
    }

    /** Database work off the main thread; the result is handed on on the main thread. */
    private fun <T> runLocal(work: () -> T, then: (T) -> Unit = {}) {
        scope.launch { then(withContext(Dispatchers.IO) { work() }) }
    }

    /**
     * Replaces the cache with the given items.
     *
     * @return true if a visual representation has to be changed
     */
    fun setBasketItems(basketItems: List<BasketItem>?): Boolean {
        if (basketItems.isNullOrEmpty()) {
            val changed = !recipePortions.isEmpty()
            recipePortions.clear()
            return changed
        }
        var changed = false
        val portions = LongSparseArray<RecipePortion>()
        for (basketItem in basketItems) {
            val old = recipePortions[basketItem.recipeId]
            if (old == null || old.basketId != basketItem.id || old.portions != basketItem.portions || old.active != basketItem.active) {
                changed = true
            }
            portions[basketItem.recipeId] = RecipePortion(basketItem.portions, basketItem.id, basketItem.active)
        }
        if (portions.size() != recipePortions.size()) {
            changed = true
        }
        recipePortions.clear()
        recipePortions.putAll(portions)
        return changed
    }

    /**
     * Stores, updates or removes the basket of a recipe: the same portions remove it, other portions
     * update it, a recipe not in the basket is added (and the order tracked).
     */
    fun handleShoppingClick(
        recipeId: Long,
        recipeServings: Int?,
        messageParentView: View,
        listener: ShoppingListener,
        onRecipeAdded: () -> Unit = {},
    ) {
        if (calls.contains(recipeId)) {
            return
        }
        calls.add(recipeId)
        val recipePortion = recipePortions[recipeId]
        if (recipePortion != null) {
            if (recipePortion.portions == recipeServings) {
                removeRecipeBasket(recipeId, recipePortion, listener)
            } else {
                updatePortions(recipeId, recipePortion, recipeServings ?: 0, listener)
            }
        } else {
            if (recipePortions.size() >= MAX_SHOPPING_LIST_RECIPES) {
                Snackbar.make(messageParentView, R.string.shopping_list_max, Snackbar.LENGTH_LONG).asSecondary().show()
            }
            onRecipeAdded()
            restService.createRecipeBasket(recipeId, "recipe,ingredients", RecipeBasketV1Dto.builder().withPortions(recipeServings).build())
                .enqueue(StoreRecipeBasketRemoteCallback(listener, recipeId))
        }
    }

    fun storeRecipeBasketLocal(recipeBasketDto: RecipeBasketV1Dto, shoppingListener: ShoppingListener) {
        val database = database
        runLocal({
            TransformationsV1.fromRecipeBasketDto(recipeBasketDto).also { SyncHelper.store(database, listOf(it)) }
        }) { shoppingListener.onAddedRecipeBasket(it) }
    }

    /** Offline, the change is written locally and marked for the sync work. */
    private fun updatePortions(recipeId: Long, recipePortion: RecipePortion, portions: Int, shoppingListener: ShoppingListener) {
        if (hasAnyConnection()) {
            val basketId = recipePortion.basketId ?: return notifyCallEnded(recipeId)
            restService.updateRecipeBasket(basketId, RecipeBasketV1Dto.builder().withPortions(portions).build())
                .enqueue(UpdatePortionsRemoteCallback(recipeId, recipePortion, portions, shoppingListener))
        } else {
            updatePortionsLocal(recipeId, recipePortion, portions, shoppingListener, true)
        }
    }

    /** With sync the row gets the current time, so the sync work sends it later. */
    fun updatePortionsLocal(recipeId: Long, recipePortion: RecipePortion, portions: Int, shoppingListener: ShoppingListener, sync: Boolean) {
        notifyCallEnded(recipeId)
        val database = database
        runLocal({
            if (sync) {
                database.basketItemDao().updatePortions(recipePortion.basketId, portions, System.currentTimeMillis())
            } else {
                database.basketItemDao().updatePortions(recipePortion.basketId, portions)
            }
            database.basketIngredientDao().findAllForBasketItemId(recipePortion.basketId)
        }, UpdatePortionsLocalCallback(recipeId, portions, recipePortion, shoppingListener))
    }

    /** Changing the portions resets the basket's done or hidden ingredients to undone and visible. */
    fun markIngredientsUndoneAndVisible(basketId: Long?, basketIngredients: List<BasketIngredient>) {
        if (!hasAnyConnection()) {
            markIngredientsUndoneAndVisibleLocal(basketId, true)
            return
        }
        if (basketIngredients.isEmpty()) {
            return
        }
        val ids = basketIngredients.filter { it.done || !it.visible }.joinToString(",") { it.id.toString() }
        restService.recipeBasketIngredientsMark("_markundone", ids).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) =
                markIngredientsUndoneAndVisibleLocal(basketId, !response.isSuccessful)

            override fun onFailure(call: Call<Void?>, t: Throwable) = markIngredientsUndoneAndVisibleLocal(basketId, true)
        })
    }

    private fun markIngredientsUndoneAndVisibleLocal(basketId: Long?, sync: Boolean) {
        val database = database
        runLocal({
            if (sync) {
                database.basketIngredientDao().markBasketIngredientsAsUndone(basketId, System.currentTimeMillis())
            } else {
                database.basketIngredientDao().markBasketIngredientsAsUndone(basketId)
            }
        })
    }

    /** Offline, the basket is only logically deleted in the local database. */
    private fun removeRecipeBasket(recipeId: Long, recipePortion: RecipePortion, shoppingListener: ShoppingListener) {
        val basketId = recipePortion.basketId
        if (hasAnyConnection() && basketId != null) {
            val dto = RecipeBasketV1Dto.builder().withId(basketId).withVisible(false).withActive(false).build()
            restService.updateRecipeBasket(basketId, dto)
                .enqueue(RemoveRecipeBasketRemoteCallback(recipeId, recipePortion, shoppingListener))
        } else {
            removeRecipeBasketLogicallyLocal(recipeId, recipePortion, shoppingListener)
        }
    }

    fun removeRecipeBasketLocal(recipeId: Long, recipePortion: RecipePortion, shoppingListener: ShoppingListener) {
        notifyCallEnded(recipeId)
        val database = database
        runLocal({ SyncHelper.deleteBasketsById(database, listOf(recipePortion.basketId)) }) {
            recipePortions.remove(recipeId)
            shoppingListener.onRemovedRecipeBasket(recipeId, recipePortion.basketId)
        }
    }

    fun removeRecipeBasketLogicallyLocal(recipeId: Long, recipePortion: RecipePortion, shoppingListener: ShoppingListener) {
        notifyCallEnded(recipeId)
        val database = database
        runLocal(
            { SyncHelper.logicalDeleteBasketsById(database, listOf(recipePortion.basketId)) },
            { RemoveRecipeBasketLogicallyLocalCallback(recipeId, shoppingListener, recipePortion)() },
        )
    }

    /** The cached basket of a recipe, or null when the recipe is not in the basket. */
    fun getData(recipeId: Long): RecipePortion? = recipePortions[recipeId]

    fun getRecipePortions(recipeId: Long?): Int? = recipeId?.let { recipePortions[it]?.portions }

    /** A recipe that is not in the basket falls back to its own servings. */
    fun getRecipePortionsOrServings(recipe: RecipeV1Dto): Int? = getRecipePortions(recipe.id) ?: recipe.servings

    /** Sorted by local update time, oldest first. */
    fun sortBasketItems(allBaskets: List<BasketItem>): List<BasketItem> = allBaskets.sortedBy { it.localUpdateTime }

    /** The first 50 active items. */
    fun limitBasketItems(allBaskets: List<BasketItem>): List<BasketItem> =
        allBaskets.asSequence().filter { it.active }.take(MAX_SHOPPING_LIST_RECIPES).toList()

    /** Called on the main thread. */
    interface ShoppingListener {
        fun onAddedRecipeBasket(basketItem: BasketItem?)

        fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?)

        fun onShoppingListChanged()
    }
}
