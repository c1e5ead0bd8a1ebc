/*
 * Holds the shopping list's recipe basket items and their ingredients, and keeps them in step
 * between the local database and the server. On creation it fetches basket items when online,
 * stores or merges them locally, then runs loadBaskets. loadBaskets groups visible ingredients by
 * supermarket aisle and publishes a sorted, limited list of pending items. Each change picks a
 * remote-first or local-only path by connectivity, and the local write records whether the server
 * accepted it through a timestamp or needs-sync flag. Most write paths end in invalidateIntegrity,
 * which sets a flag that the next refresh trigger consumes once to reload.
 */
package com.beltelio.presentation.features.shoppinglist

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.beltelio.logger.Logger
import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.data.api.RestService
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.presentation.common.extensions.getCacheImageUrl
import com.beltelio.presentation.common.network.hasAnyConnection

import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.enrichment.EnrichService
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.entity.recipe.ShoppingListCount
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.RecipeTransformation


import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.awaitResponse

class BasketsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService,
    private val basketItemDao: BasketItemDao,
    private val enrichService: EnrichService,
    private val database: LegacyAppDatabase,
    private val addImagesToCache: AddImagesToCacheUseCase,
) : ViewModel() {
    /**
     * Collected from the DAO's flow on the injected dispatcher for as long as an observer is
     * active.
     */
    val shoppingListCount: LiveData<ShoppingListCount> =
        basketItemDao.getShoppingListCount().asLiveData(dispatcher)

    // Observable livedata
    val basketIngredients = MutableLiveData<LongSparseArray<ArrayList<BasketIngredient>>>()
    /**
     * Holds only pending items, run through ShoppingHelper's sort and then its limit, and is
     * posted only when loadBaskets runs with refreshItems.
     */
    val limitedBasketItems = MutableLiveData<List<BasketItem>>()

    /**
     * Null means no list yet or a load in progress, because fetchDatabaseEnrichedList resets it to
     * null before each load.
     */
    private val _basketRecipeList = MutableStateFlow<List<BasketItem>?>(null)
    val basketRecipeList: StateFlow<List<BasketItem>?> = _basketRecipeList.asStateFlow()

    /**
     * Kept so that a new fetch cancels the previous one, and a slower earlier load cannot
     * overwrite a newer result.
     */
    private var basketRecipeListJob: Job? = null
    /**
     * Set by invalidateIntegrity and cleared by compareAndSet in the two refresh triggers, so each
     * invalidation causes at most one reload.
     */
    private val integrityCheckNeeded = AtomicBoolean(false)

    /**
     * startSync suspends only for the network fetch; storing runs in its own coroutine that
     * reloads afterwards. The load below can therefore show local rows before the store finishes.
     */
    init {
        viewModelScope.launch {
            if (hasAnyConnection()) {
                startSync()
            }
            loadBaskets()
        }
    }

    /**
     * Recipes that are null or have no cache URL are skipped by mapNotNull.
     */
    private suspend fun cacheImages(items: List<BasketItem>) {
        if (hasAnyConnection() && items.isNotEmpty()) {
            val imageUrls = items.mapNotNull { it.recipe?.getCacheImageUrl() }
            addImagesToCache(imageUrls)
        }
    }

    /**
     * Uses a safe call, so nothing is deleted if the database returns no DAO.
     */
    private suspend fun deleteBasketItems(result: List<BasketItem>) {
        withContext(dispatcher) {
            database.basketItemDao()?.delete(result)
        }
    }

    /**
     * Each pending and done-visible item goes through enrichBasketItem before its ingredients are
     * read. Status writes are collected during the loop and applied only after the LiveData posts.
     */
    private suspend fun loadBaskets(
        refreshIngredients: Boolean = true,
        refreshItems: Boolean = true,
    ) {
        withContext(dispatcher) {
            val allPendingItems = basketItemDao.findAllPending().orEmpty()
            allPendingItems.forEach { enrichService.enrichBasketItem(it) }

            val allDoneItems = basketItemDao.findAllDoneAndVisible().orEmpty()
            allDoneItems.forEach { enrichService.enrichBasketItem(it) }

            val ingredientsToSetAsDone: MutableList<BasketIngredient> = ArrayList()
            val ingredientsToSetInvisible: MutableList<BasketIngredient> = ArrayList()

            // Example of the 48-hour rule: an ingredient marked done 50 hours ago expires 2 hours
            // ago, so it is hidden and left out of the map. One done 10 hours ago expires 38 hours
            // from now and stays grouped.
            if (refreshIngredients) {
                val ingredientsArray = LongSparseArray<ArrayList<BasketIngredient>>()
                // Combine all basket items and process them in a single loop
                (allPendingItems + allDoneItems).forEach { basketItem ->
                    basketItem.ingredients?.forEach ingredientLoop@{ ingredient ->
                        if (!basketItem.active && ingredient.done == false) {
                            // An ingredient of an inactive item is forced to done with the current
                            // time, so it stays visible in this pass and the same time starts its
                            // 48-hour window.
                            ingredient.done = true
                            ingredient.localUpdateTime = System.currentTimeMillis()
                            ingredientsToSetAsDone += ingredient
                        }
                        // A null update time falls back to this same instant, and the strict
                        // less-than below then keeps the ingredient visible.
                        val now = Clock.System.now()
                        val localUpdateTime = ingredient.localUpdateTime?.let { localUpdateTimeLong ->
                            Instant.fromEpochMilliseconds(localUpdateTimeLong)
                                .plus(48.toDuration(DurationUnit.HOURS))
                        } ?: now
                        if (ingredient.done == true && localUpdateTime < now) {
                            ingredientsToSetInvisible += ingredient
                            return@ingredientLoop
                        }

                        // Ingredients without an aisle or an aisle id are left out of the map,
                        // although they can still be marked done or invisible.
                        val aisle = ingredient.ingredient?.supermarketAisle
                        aisle?.id?.let { id ->
                            if (ingredientsArray[id] == null) {
                                // LongSparseArray returns null for a missing key, so each aisle's
                                // list is created the first time its id appears.
                                ingredientsArray.put(id, ArrayList())
                            }
                            ingredientsArray[id]?.add(ingredient)
                        }
                    }
                }

                // Posted even when empty, and postValue is used because this runs off the main
                // thread.
                basketIngredients.postValue(ingredientsArray)
            }

            if (refreshItems) {
                // Done items feed only the ingredient map; only pending items reach this list and
                // the image cache.
                val sortedBasketItems = ShoppingHelper.sortBasketItems(allPendingItems)
                limitedBasketItems.postValue(ShoppingHelper.limitBasketItems(sortedBasketItems))
            }
            cacheImages(allPendingItems)

            // These go through the public methods, so each one again chooses the remote or local
            // path by connectivity.
            if (ingredientsToSetInvisible.isNotEmpty()) {
                setBasketIngredientsInvisible(ingredientsToSetInvisible)
            }

            if (ingredientsToSetAsDone.isNotEmpty()) {
                setBasketIngredientsDone(ingredientsToSetAsDone, true)
            }
        }
    }

    /**
     * updateTimeStamp is true when offline or when the server call failed. The basket items that
     * SyncHelper returns are then marked done or undone on the server, whatever path led here.
     */
    private suspend fun setBasketIngredientsDoneLocal(
        basketIngredients: List<BasketIngredient>,
        newDone: Boolean,
        updateTimeStamp: Boolean,
    ): List<BasketItem> {
        return withContext(dispatcher) {
            val basketItems = SyncHelper.setIngredientAsDone(
                database,
                basketIngredients,
                newDone,
                updateTimeStamp,
            )
            setBasketItemsDoneRemote(basketItems, newDone)
            return@withContext basketItems
        }
    }

    /**
     * Ids 3 and 7 become "3,7". Only NetworkResult.Success counts as success, and an IOException
     * counts as failure. The local write then stamps the time only when the server did not
     * confirm.
     */
    private suspend fun setBasketIngredientsDoneRemote(
        basketIngredients: List<BasketIngredient>,
        newDone: Boolean,
    ): List<BasketItem> {
        return withContext(dispatcher) {
            val joinedIds = basketIngredients.joinToString(",") { it.id.toString() }
            val action = if (newDone) "_markdone" else "_markundone"
            val success = try {
                val result = restService.recipeBasketIngredientsMark(action, joinedIds).awaitResponse()
                result.toNetworkResult() is NetworkResult.Success
            } catch (e: IOException) {
                false
            }
            setBasketIngredientsDoneLocal(basketIngredients, newDone, !success)
        }
    }

    /**
     * Returns right away; the write and the integrity flag happen in a coroutine launched on the
     * dispatcher.
     */
    private fun setBasketIngredientsInvisibleLocal(
        basketIngredients: List<BasketIngredient>,
        updateTimeStamp: Boolean,
    ) {
        viewModelScope.launch(dispatcher) {
            SyncHelper.setIngredientsAsInvisible(database, basketIngredients, updateTimeStamp)

            invalidateIntegrity()
        }
    }

    /**
     * The request is enqueued, not awaited, so the local write happens later in one of the
     * callbacks below.
     */
    private fun setBasketIngredientsInvisibleRemote(basketIngredients: List<BasketIngredient>) {
        val joinedIds = basketIngredients.joinToString(",") { it.id.toString() }
        val action = "_markinvisible"
        restService.recipeBasketsMark(action, joinedIds).enqueue(object : Callback<Void?> {
            override fun onResponse(
                call: Call<Void?>,
                response: Response<Void?>,
            ) {
                // A successful response updates the local rows without a new timestamp. An error
                // status code or onFailure stamps the time.
                setBasketIngredientsInvisibleLocal(basketIngredients, !response.isSuccessful)
            }

            override fun onFailure(
                call: Call<Void?>,
                t: Throwable,
            ) {
                setBasketIngredientsInvisibleLocal(basketIngredients, true)
            }
        })
    }

    /**
     * An empty list sends no request. Local rows are deleted only on a Success result, and
     * otherwise stay as SyncHelper left them.
     */
    private suspend fun setBasketItemsAsInvisibleRemote(result: List<BasketItem>) {
        withContext(dispatcher) {
            if (result.isEmpty()) return@withContext

            val ids = result.joinToString(",") { it.id.toString() }
            val action = "_markinvisible"
            val networkResult = restService.recipeBasketsMark(action, ids).awaitResponse().toNetworkResult()
            if (networkResult is NetworkResult.Success) {
                deleteBasketItems(result)
            }
        }
    }

    /**
     * The request is sent and not awaited, and its outcome is not inspected: success, an error
     * status and failure all just set the integrity flag. An empty list sets the flag without a
     * request.
     */
    private fun setBasketItemsDoneRemote(
        items: List<BasketItem>,
        newDone: Boolean,
    ) {
        if (items.isEmpty()) {
            invalidateIntegrity()

            return
        }

        val ids = items.joinToString(",") { it.id.toString() }
        val action = if (newDone) "_markdone" else "_markundone"
        restService.recipeBasketsMark(action, ids).enqueue(object : Callback<Void?> {
            override fun onResponse(
                call: Call<Void?>,
                response: Response<Void?>,
            ) {
                invalidateIntegrity()
            }

            override fun onFailure(
                call: Call<Void?>,
                t: Throwable,
            ) {
                invalidateIntegrity()
            }
        })
    }

    /**
     * The callback runs on the dispatcher after the write and before the integrity flag is set.
     */
    private suspend fun setBasketItemsInvisibleLocal(
        basketItemsInvisible: List<BasketItem>,
        needsSync: Boolean,
        callback: (() -> Unit)?,
    ) {
        withContext(dispatcher) {
            SyncHelper.setItemsAsInvisible(database, basketItemsInvisible, needsSync)

            callback?.invoke()

            invalidateIntegrity()
        }
    }

    /**
     * On success the rows are deleted first and then still passed to the local update with
     * needsSync false. On failure they stay and are flagged with needsSync true.
     */
    private suspend fun setBasketItemsInvisibleRemote(
        basketItemsInvisible: List<BasketItem>,
        callback: () -> Unit,
    ) {
        withContext(dispatcher) {
            val joinedIds = basketItemsInvisible.joinToString(",") { it.id.toString() }
            val action = "_markinvisible"
            val result = restService.recipeBasketsMark(action, joinedIds).awaitResponse()
            val success = result.toNetworkResult() is NetworkResult.Success
            if (success) {
                deleteBasketItems(basketItemsInvisible)
            }
            setBasketItemsInvisibleLocal(basketItemsInvisible, !success, callback)
        }
    }

    /**
     * An IOException is logged and ends the sync. A non-success result is ignored without logging,
     * and the local data is left unchanged.
     */
    private suspend fun startSync() {
        val result = try {
            restService.getBasketItems("recipe,ingredients").awaitResponse().toNetworkResult()
        } catch (e: IOException) {
            Logger.e(e, "Failed to fetch basket items")
            return
        }
        if (result is NetworkResult.Success) {
            val basketItems = RecipeTransformation.fromRecipeBasketsDto(result.value.content)
            syncAndStore(basketItems)
        }
    }

    /**
     * An empty local table takes a plain store; otherwise the server items are merged against the
     * existing rows. Errors go to the handler and are logged, so the reload after them does not
     * run.
     */
    private fun syncAndStore(items: List<BasketItem>) {
        viewModelScope.launch(
            dispatcher +
                CoroutineExceptionHandler { _, throwable ->
                    Logger.e(throwable, "Failed to sync and store items")
                },
        ) {
            val oldItems = basketItemDao.findAll()
            if (oldItems.isEmpty()) {
                SyncHelper.store(database, items)
            } else {
                SyncHelper.sync(database, items.toTypedArray(), oldItems, true)
            }
            loadBaskets()
        }
    }

    /**
     * Only pending items are loaded. The StateFlow value is set from the dispatcher thread, and
     * collectors see null until the new list arrives.
     */
    fun fetchDatabaseEnrichedList() {
        basketRecipeListJob?.cancel()
        _basketRecipeList.value = null
        basketRecipeListJob =
            viewModelScope.launch(dispatcher) {
                val list = database.basketItemDao().findAllPending()
                list.forEach { enrichService.enrichBasketItem(it) }
                _basketRecipeList.value = list
            }
    }

    /**
     * Connectivity is checked inside the coroutine, not on the calling thread.
     */
    fun setBasketIngredientsDone(
        basketIngredients: List<BasketIngredient>,
        newDone: Boolean,
    ) {
        viewModelScope.launch(dispatcher) {
            if (hasAnyConnection()) {
                setBasketIngredientsDoneRemote(basketIngredients, newDone)
            } else {
                setBasketIngredientsDoneLocal(basketIngredients, newDone, true)
            }
        }
    }

    /**
     * Connectivity is checked on the calling thread, and both paths return before any write.
     */
    fun setBasketIngredientsInvisible(basketIngredients: List<BasketIngredient>) {
        if (hasAnyConnection()) {
            setBasketIngredientsInvisibleRemote(basketIngredients)
        } else {
            setBasketIngredientsInvisibleLocal(basketIngredients, true)
        }
    }

    /**
     * Acts on every done-visible item, not a chosen subset. The callback fires after the local
     * write on both paths.
     */
    fun setBasketItemsInvisible(callback: () -> Unit) {
        viewModelScope.launch(dispatcher) {
            val doneAndVisibleItems = basketItemDao.findAllDoneAndVisible().orEmpty()
            doneAndVisibleItems.forEach { enrichService.enrichBasketItem(it) }

            if (hasAnyConnection()) {
                setBasketItemsInvisibleRemote(doneAndVisibleItems, callback)
            } else {
                setBasketItemsInvisibleLocal(doneAndVisibleItems, true, callback)
            }
        }
    }

    /**
     * A null recipe id does nothing. The items that SyncHelper hid are sent to the server, and
     * their rows are deleted if the call succeeds.
     */
    fun setDoneBasketItemsInvisibleByRecipeId(recipeId: Long?) {
        if (recipeId == null) return
        viewModelScope.launch(dispatcher) {
            val result =
                SyncHelper.setAndGetDoneBasketItemsInvisibleByRecipeId(database, recipeId)
            setBasketItemsAsInvisibleRemote(result)

            invalidateIntegrity()
        }
    }

    /**
     * Reloads even when the integrity flag is clear, and it neither reads nor clears that flag.
     */
    fun triggerForcedRefresh() {
        viewModelScope.launch { loadBaskets(refreshIngredients = true, refreshItems = true) }
    }

    /**
     * Shares the flag with triggerRefreshItems: after one invalidation, whichever trigger runs
     * first reloads, and the other does nothing until the flag is set again.
     */
    fun triggerRefreshIngredients() {
        if (integrityCheckNeeded.compareAndSet(true, false)) {
            viewModelScope.launch { loadBaskets(refreshIngredients = true, refreshItems = false) }
        }
    }

    fun triggerRefreshItems() {
        if (integrityCheckNeeded.compareAndSet(true, false)) {
            viewModelScope.launch { loadBaskets(refreshIngredients = false, refreshItems = true) }
        }
    }

    /**
     * Only marks that data changed; nothing reloads until a trigger consumes the flag.
     */
    fun invalidateIntegrity() {
        integrityCheckNeeded.set(true)
    }
}
