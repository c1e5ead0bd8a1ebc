/*
 * Keeps the recipe shopping basket in step between the web service and the local database, and
 * publishes it through three LiveData values: ingredients grouped by supermarket aisle, a sorted
 * and limited list of shopping-list items, and a shopping list count. Reading any of them starts a
 * load. When connected, the basket is fetched, stored and then read back from the database;
 * otherwise the database is read directly, and every remote error path falls back to that local
 * read. Marking items or ingredients done or invisible asks the server first when online, then
 * writes locally with a flag that reflects whether the server accepted the change. Most completed
 * changes end in invalidateIntegrity, which arms a one-shot flag that the trigger methods consume
 * to reload.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.AsyncTask
import android.support.v4.util.LongSparseArray
import android.text.TextUtils
import android.util.SparseArray

import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.callback.SimpleCallback
import de.beltelio.app.beltelio.util.callback.network.SharedCallback
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.helper.ShoppingHelper
import de.beltelio.app.beltelio.viewmodel.BaseViewModel

import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.entity.recipe.Picture
import beltelio.persistence.entity.recipe.ShoppingListCount
import beltelio.persistence.transformation.TransformationsV1
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasketsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Armed by invalidateIntegrity and cleared by whichever trigger method reads it first, so one
     * invalidation causes at most one reload; e.g. after an invalidation,
     * triggerRefreshIngredients reloads and a following triggerRefreshItems does nothing.
     */
    private val integrityCheckNeeded = AtomicBoolean(false)

    private val shoppingListCountData = MutableLiveData<ShoppingListCount>()

    /**
     * Keyed by supermarket aisle id; each list holds the still-visible ingredients of that aisle.
     */
    private val basketIngredientsData = MutableLiveData<LongSparseArray<ArrayList<BasketIngredient>>>()

    /**
     * Shopping-list items after sorting and passing through ShoppingHelper.limitBasketItems.
     */
    private val limitedBasketItems = MutableLiveData<List<BasketItem>>()

    /**
     * Each read starts a fresh load before returning the LiveData, so observers receive the value
     * once the load sets it.
     */
    val basketIngredients: MutableLiveData<LongSparseArray<ArrayList<BasketIngredient>>>
        get() {
            loadBasketItems()
            return basketIngredientsData
        }

    val shoppingListCount: MutableLiveData<ShoppingListCount>
        get() {
            loadBasketItems()
            return shoppingListCountData
        }

    fun getLimitedBasketItems(): MutableLiveData<List<BasketItem>> {
        loadBasketItems()
        return limitedBasketItems
    }

    /**
     * Reads the count from the database and publishes it through the shoppingListCount property.
     */
    private fun loadShoppingListCount() {
        LoadShoppingListCount(db) { count ->
            shoppingListCount.value = count
        }.execute()
    }

    private fun loadBasketItems() {
        // While the base view model reports it is still initializing, nothing is loaded; a later
        // read of one of the LiveData properties starts the load.
        if (isInitializing()) {
            // Postpone loading behaviour
            return
        }

        if (isConnected()) {
            startSync()
        } else {
            loadBaskets()
        }
    }

    private fun startSync() {
        // Asks for baskets with recipe and ingredients embedded; an unsuccessful response, a
        // missing or empty page, and a transport failure all fall back to the local database, so
        // observers still get data.
        ServiceLocator.webService.getBasketItems("recipe,ingredients").enqueue(object : Callback<Page<RecipeBasketV1Dto>> {
            override fun onResponse(call: Call<Page<RecipeBasketV1Dto>>, response: Response<Page<RecipeBasketV1Dto>>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && !body.content.isEmpty()) {
                        syncAndStore(TransformationsV1.fromRecipeBasketsDto(body.content))
                    } else {
                        loadBaskets()
                    }
                } else {
                    loadBaskets()
                }
            }

            override fun onFailure(call: Call<Page<RecipeBasketV1Dto>>, t: Throwable) {
                loadBaskets()
            }
        })
    }

    private fun syncAndStore(basketItems: List<BasketItem>) {
        // Stores all fetched items, then reloads from the database with both refresh flags on, so
        // the published values always come from local storage.
        SyncAndStore(db) { loadBaskets() }.execute(*basketItems.toTypedArray())
    }

    fun triggerRefreshIngredients() {
        if (integrityCheckNeeded.compareAndSet(true, false)) {
            loadBaskets(refreshIngredients = true, refreshItems = false)
        }
    }

    fun triggerRefreshItems() {
        if (integrityCheckNeeded.compareAndSet(true, false)) {
            loadBaskets(refreshIngredients = false, refreshItems = true)
        }
    }

    fun triggerForcedRefresh() {
        loadBaskets(true, true)
    }

    /**
     * Both flags default to true; the trigger methods turn one off to refresh only ingredients or
     * only items.
     */
    private fun loadBaskets(refreshIngredients: Boolean = true, refreshItems: Boolean = true) {
        LoadBaskets(db) { itemsMap -> onLoadBasketsPostExecute(itemsMap, refreshIngredients, refreshItems) }.execute()
    }

    /**
     * Index 0 of the map is taken as the shopping list and index 1 as the done list; ingredients
     * are gathered from both, while sorting, limiting and image caching use the shopping list
     * alone.
     */
    private fun onLoadBasketsPostExecute(itemsMap: SparseArray<List<BasketItem>>, refreshIngredients: Boolean, refreshItems: Boolean) {
        val shoppingList = itemsMap[0]
        val doneList = itemsMap[1]
        val updateIngredients = ArrayList<BasketIngredient>()
        val removeIngredients = ArrayList<BasketIngredient>()

        if (refreshIngredients) {
            val ingredients = LongSparseArray<ArrayList<BasketIngredient>>()
            val basketItems = ArrayList<BasketItem>()
            basketItems.addAll(shoppingList)
            basketItems.addAll(doneList)
            for (basketItem in basketItems) {
                for (basketIngredient in basketItem.ingredients) {
                    // An ingredient of an inactive item is marked done and queued for
                    // setBasketIngredientsDone; its fresh localUpdateTime keeps it out of the
                    // 48-hour removal below during this pass.
                    if (!basketItem.active && !basketIngredient.done) {
                        basketIngredient.done = true
                        basketIngredient.localUpdateTime = System.currentTimeMillis()
                        updateIngredients.add(basketIngredient)
                        // Still continue to check if need to be deleted
                    }
                    // Explicitly set invisible two days after item is checked
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = basketIngredient.localUpdateTime
                    instance.add(Calendar.HOUR, 48)
                    // Done ingredients last updated more than 48 hours ago are queued to be hidden
                    // and left out of the grouping; e.g. one updated 50 hours ago is removed, one
                    // updated 47 hours ago stays.
                    if (basketIngredient.done && instance.timeInMillis < System.currentTimeMillis()) {
                        removeIngredients.add(basketIngredient)
                        continue
                    }
                    // Ingredients without an ingredient or an aisle id cannot be grouped, so they
                    // are skipped here but stay in the database.
                    val ingredient = basketIngredient.ingredient ?: continue
                    val supermarketAisleId = ingredient.supermarketAisle.id
                    supermarketAisleId ?: continue
                    if (ingredients[supermarketAisleId] == null) {
                        ingredients.put(supermarketAisleId, ArrayList())
                    }
                    ingredients[supermarketAisleId]!!.add(basketIngredient)
                }
            }
            basketIngredients.value = ingredients
        }

        if (refreshItems) {
            ShoppingHelper.sortBasketItems(shoppingList)

            getLimitedBasketItems().value = ShoppingHelper.limitBasketItems(shoppingList)
        }

        // Runs whatever the refresh flags are.
        cacheImages(shoppingList)

        // Load shopping list count
        loadShoppingListCount()

        // Check if have something to set to invisible
        if (!removeIngredients.isEmpty()) {
            // These writes start only after the LiveData values are set, so the current pass
            // already shows the filtered and updated state.
            setBasketIngredientsInvisible(removeIngredients)
        }

        // Check if have something to set to done
        if (!updateIngredients.isEmpty()) {
            setBasketIngredientsDone(updateIngredients, true)
        }
    }

    /**
     * Only prefetches when online: the first picture of each item's recipe is downloaded into
     * Glide's cache without being shown, so a later load of the same URL can be served from the
     * cache.
     */
    private fun cacheImages(basketItems: List<BasketItem>?) {
        val context = getApplication<Application>().applicationContext
        if (isConnected() && basketItems != null && basketItems.isNotEmpty()) {
            for (basketItem in basketItems) {
                val picture: Picture? = if (basketItem.recipe.pictures != null && !basketItem.recipe.pictures.isEmpty()) {
                    basketItem.recipe.pictures[0]
                } else {
                    null
                }
                if (picture != null) {
                    val url = ImageHelper.getRecipeImageUrl(picture.thumbnailLocation)
                    GlideApp.with(context).downloadOnly().load(url).submit()
                }
            }
        }
    }

    /**
     * The local task picks the items to hide and hands them to the callback; online they go to the
     * server first, offline they are hidden locally and marked as needing sync.
     */
    fun setBasketItemsInvisible(callback: SimpleCallback) {
        SetBasketItemsInvisible(db) { basketItemsInvisible ->
            if (isConnected()) {
                setBasketItemsInvisibleRemote(basketItemsInvisible, callback)
            } else {
                setBasketItemsInvisibleLocal(basketItemsInvisible, true, callback)
            }
        }.execute()
    }

    private fun setBasketItemsInvisibleRemote(basketItemsInvisible: List<BasketItem>, callback: SimpleCallback?) {
        val basketIds = ArrayList<Long?>()
        for (basketItem in basketItemsInvisible) {
            basketIds.add(basketItem.id)
        }
        // Set baskets to invisible
        ServiceLocator.webService.recipeBasketsMark("_markinvisible", TextUtils.join(",", basketIds)).enqueue(object : SharedCallback<Void>() {
            override fun onSharedResponse(call: Call<Void>, successful: Boolean) {
                if (successful) {
                    // Remove these items locally right away
                    deleteBasketItems(basketItemsInvisible)
                }
                // Runs in both outcomes; needsSync is true only when the server did not accept the
                // change.
                setBasketItemsInvisibleLocal(basketItemsInvisible, !successful, callback)
            }
        })
    }

    private fun setBasketItemsInvisibleLocal(basketItemsInvisible: List<BasketItem>, needsSync: Boolean, callback: SimpleCallback?) {
        // The caller's callback runs before invalidateIntegrity.
        SetBasketItemsInvisibleLocal(db, basketItemsInvisible, needsSync) {
            callback?.apply()
            invalidateIntegrity()
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * A null recipe id does nothing. Otherwise the local task marks that recipe's done items
     * invisible, the result is sent to the server, and those items are deleted locally only on a
     * successful response.
     */
    fun setDoneBasketItemsInvisibleByRecipeId(recipeId: Long?) {
        recipeId?.let {
            SetDoneBasketItemsInvisibleByRecipeId(db, it) { result ->
                setBasketItemsAsInvisibleRemote(result)
                invalidateIntegrity()
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    private fun setBasketItemsAsInvisibleRemote(result: List<BasketItem>?) {
        // A null or empty result skips the network call.
        if (!result.isNullOrEmpty()) {
            val basketIds = result.map { it.id }
            ServiceLocator.webService.recipeBasketsMark("_markinvisible", TextUtils.join(",", basketIds)).enqueue(object : SuccessfulCallback<Void>() {
                override fun onSuccessfulResponse(call: Call<Void>, response: Response<Void>) {
                    // Remove these items locally right away
                    deleteBasketItems(result)
                }
            })
        }
    }

    private fun deleteBasketItems(result: List<BasketItem>) {
        DeleteBasketItems(db).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *result.toTypedArray())
    }

    /**
     * Online, the server is asked first and the local write follows with updateTimeStamp true only
     * when the call did not succeed; offline, the local write always updates the timestamp.
     */
    fun setBasketIngredientsDone(basketIngredients: List<BasketIngredient>, newDone: Boolean) {
        if (isConnected()) {
            setBasketIngredientsDoneRemote(basketIngredients, newDone)
        } else {
            setBasketIngredientsDoneLocal(basketIngredients, newDone, true)
        }
    }

    private fun setBasketIngredientsDoneRemote(basketIngredients: List<BasketIngredient>, newDone: Boolean) {
        val basketIngredientIds = ArrayList<Long?>()
        for (basketIngredient in basketIngredients) {
            basketIngredientIds.add(basketIngredient.id)
        }
        // newDone selects between the two server actions.
        val action = if (newDone) "_markdone" else "_markundone"
        ServiceLocator.webService.recipeBasketIngredientsMark(action, TextUtils.join(",", basketIngredientIds)).enqueue(object : SharedCallback<Void>() {
            override fun onSharedResponse(call: Call<Void>, successful: Boolean) {
                setBasketIngredientsDoneLocal(basketIngredients, newDone, !successful)
            }
        })
    }

    /**
     * The basket items the local task reports are pushed to the server with the same done state.
     */
    private fun setBasketIngredientsDoneLocal(basketIngredients: List<BasketIngredient>, newDone: Boolean, updateTimeStamp: Boolean) {
        // Set basket ingredients done
        SetBasketIngredientsDoneLocal(db, basketIngredients, newDone, updateTimeStamp) { doneItems ->
            setBasketItemsDoneRemote(doneItems, newDone)
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun setBasketItemsDoneRemote(doneItems: List<BasketItem>, newDone: Boolean) {
        // Collect all done basket_items
        val basketItemIds = mutableListOf<Long?>()
        for (doneItem in doneItems) {
            basketItemIds.add(doneItem.id)
        }

        // Nothing to update, we can stop here
        if (basketItemIds.isEmpty()) {
            invalidateIntegrity()
            return
        }

        // Else continue with actually updating item states
        val action = if (newDone) "_markdone" else "_markundone"
        // Integrity is invalidated whatever the outcome.
        ServiceLocator.webService.recipeBasketsMark(action, TextUtils.join(",", basketItemIds)).enqueue(object : SharedCallback<Void>() {
            override fun onSharedResponse(call: Call<Void>, successful: Boolean) {
                // Re-check basket items
                invalidateIntegrity()
            }
        })
    }

    /**
     * Same online/offline split as setBasketIngredientsDone.
     */
    fun setBasketIngredientsInvisible(basketIngredients: List<BasketIngredient>) {
        if (isConnected()) {
            setBasketIngredientsInvisibleRemote(basketIngredients)
        } else {
            setBasketIngredientsInvisibleLocal(basketIngredients, true)
        }
    }

    private fun setBasketIngredientsInvisibleRemote(basketIngredients: List<BasketIngredient>) {
        val basketIngredientIds = ArrayList<Long?>()
        for (basketIngredient in basketIngredients) {
            basketIngredientIds.add(basketIngredient.id)
        }
        ServiceLocator.webService.recipeBasketsMark("_markinvisible", TextUtils.join(",", basketIngredientIds)).enqueue(object : Callback<Void> {
            // An error status code, like a transport failure, passes true.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                setBasketIngredientsInvisibleLocal(basketIngredients, !response.isSuccessful)
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                setBasketIngredientsInvisibleLocal(basketIngredients, true)
            }
        })
    }

    /**
     * updateTimeStamp is true when offline or when the server did not accept the change; once the
     * local write is done, the integrity flag is armed.
     */
    private fun setBasketIngredientsInvisibleLocal(basketIngredients: List<BasketIngredient>, updateTimeStamp: Boolean) {
        SetBasketIngredientsInvisibleLocal(db, basketIngredients, updateTimeStamp) { invalidateIntegrity() }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /*
     * Integrity
     */
    fun invalidateIntegrity() {
        // Arms the flag for the next trigger call and reloads the shopping list count.
        integrityCheckNeeded.set(true)
        loadShoppingListCount()
    }
}
