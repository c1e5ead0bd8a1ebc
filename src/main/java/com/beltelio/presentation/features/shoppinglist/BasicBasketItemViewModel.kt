/*
 * Exposes the locally stored active, visible basket items as LiveData and keeps them in step with
 * the server. On construction, if any connection exists, it fetches basket items with their
 * recipes and ingredients. Those items are converted to entities and either stored fresh or synced
 * against what is already on the device. Marking a recipe's done items invisible happens locally
 * first, then remotely; only a successful remote call deletes them locally. All database and
 * network work runs in viewModelScope on the injected dispatcher, so it stops when the ViewModel
 * is cleared.
 */
package com.beltelio.presentation.features.shoppinglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.data.api.RestService
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.presentation.common.network.hasAnyConnection
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.RecipeTransformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class BasicBasketItemViewModel(
    private val restService: RestService,
    private val database: LegacyAppDatabase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Collected from the DAO query on the dispatcher, so writes made by the sync reach observers
     * without a manual reload.
     */
    val activeBasketItems: LiveData<List<BasketItem>>

    init {
        val src = database.basketItemDao().findAllActiveAndVisible()
        activeBasketItems = src.asLiveData(dispatcher)

        // Without a connection only local data is shown; nothing here retries the sync later.
        if (hasAnyConnection()) {
            startSync()
        }
    }

    private fun deleteBasketItems(result: List<BasketItem>?) {
        // A null list is a no-op.
        result ?: return
        viewModelScope.launch(dispatcher) {
            database.basketItemDao().delete(result)
        }
    }

    /**
     * Joins ids with commas, e.g. ids 3 and 7 become "3,7"; a null or empty list makes no request.
     */
    private suspend fun setBasketItemsAsInvisibleRemote(items: List<BasketItem>?) {
        val ids = items?.joinToString(",") {
            it.id.toString()
        }
        if (ids.isNullOrEmpty()) {
            return
        }
        restService.recipeBasketsMark("_markinvisible", ids).awaitResponse().let {
            val newSuccessful = it.toNetworkResult()

            // Failure keeps the rows in the database, already marked invisible locally.
            if (newSuccessful is NetworkResult.Success) {
                deleteBasketItems(items)
            }
        }
    }

    private fun startSync() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger.e(throwable, "Failed to sync items")
        }

        // The handler logs request or storage exceptions instead of letting them crash the app.
        viewModelScope.launch(dispatcher + handler) {
            restService.getBasketItems("recipe,ingredients").awaitResponse().toNetworkResult()
                .let {
                    // Success payload content is mapped to BasketItem entities; a Failure passes
                    // through unchanged and is then ignored.
                    when (it) {
                        is NetworkResult.Failure -> it
                        is NetworkResult.Success -> NetworkResult.Success(
                            RecipeTransformation.fromRecipeBasketsDto(it.value.content)
                        )
                    }
                }.let {
                    if (it is NetworkResult.Success) {
                        syncAndStore(it.value)
                    }
                }
        }
    }

    private suspend fun syncAndStore(items: List<BasketItem>) {
        withContext(dispatcher) {
            val itemsOnDevice = database.basketItemDao().findAll()

            // An empty table gets a plain store; otherwise incoming items are merged with the
            // existing rows.
            if (itemsOnDevice.isEmpty()) {
                SyncHelper.store(database, items)
            } else {
                SyncHelper.sync(
                    database, items.toTypedArray(),
                    itemsOnDevice,
                    false
                )
            }
        }
    }

    /**
     * A null recipeId does nothing.
     */
    fun setDoneBasketItemsInvisibleByRecipeId(recipeId: Long?) {
        recipeId?.let {
            val handler = CoroutineExceptionHandler { _, throwable ->
                Logger.e(throwable, "Failed to mark items invisible")
            }
            viewModelScope.launch(dispatcher + handler) {
                // Only the items SyncHelper returns are sent to the server; a null result skips
                // the remote call.
                SyncHelper.setAndGetDoneBasketItemsInvisibleByRecipeId(database, recipeId)?.let {
                    setBasketItemsAsInvisibleRemote(it)
                }
            }
        }
    }
}
