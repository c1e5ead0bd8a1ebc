/*
 * A view model that refreshes its live list of basket items every time the list is read. When
 * connected, it fetches items from the web service, stores a non-empty result locally and then
 * reloads from the local database. Otherwise, or when the request fails, it reads the local
 * database directly. A separate path marks a recipe's done items invisible locally, reports their
 * ids to the server and deletes them locally once the server answers successfully.
 */
package de.beltelio.app.beltelio.viewmodel.recipe

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.AsyncTask
import android.text.TextUtils
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback
import de.beltelio.app.beltelio.viewmodel.BaseViewModel
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.transformation.TransformationsV1
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasicBasketItemViewModel(application: Application) : BaseViewModel(application) {
    // Reading the items triggers a (re)load from remote or local storage
    var activeBasketItems = MutableLiveData<List<BasketItem>>()
        get() {
            loadBasketItems()
            return field
        }

    private fun loadBasketItems() {
        // Every path below ends in loadFromLocal, and the callback passed there is what reaches
        // invalidateInit.
        if (isInitializing()) return

        if (isConnected()) startSync() else loadFromLocal()
    }

    private fun loadFromLocal() {
        LoadBasketItemsFromLocal(db, activeBasketItems) { invalidateInit() }.execute()
    }

    private fun startSync() {
        ServiceLocator.webService
                .getBasketItems("recipe,ingredients")
                .enqueue(object : Callback<Page<RecipeBasketV1Dto>> {
                    override fun onResponse(call: Call<Page<RecipeBasketV1Dto>>, response: Response<Page<RecipeBasketV1Dto>>) {
                        if (response.isSuccessful) {
                            response.body()?.let { page ->
                                if (page.content.isNotEmpty()) {
                                    // Returning here skips the immediate local load, because
                                    // SyncBasketItems reloads from local storage itself once
                                    // storing finishes. A null body or an empty page falls through
                                    // to the local load.
                                    syncAndStore(TransformationsV1.fromRecipeBasketsDto(page.content))
                                    return
                                }
                            }

                            loadFromLocal()

                        } else {
                            loadFromLocal()
                        }
                    }

                    override fun onFailure(call: Call<Page<RecipeBasketV1Dto>>, t: Throwable) {
                        loadFromLocal()
                    }
                })
    }

    private fun syncAndStore(items: List<BasketItem>) {
        SyncBasketItems(db) { loadFromLocal() }.execute(*items.toTypedArray())
    }

    private fun setBasketItemsAsInvisibleRemote(result: List<BasketItem>?) {
        if (result.isNullOrEmpty()) return

        val ids: MutableList<Long?> = mutableListOf()
        result?.forEach { ids.add(it.id) }
        // The ids are joined with commas, so items with ids 3 and 7 give "3,7".
        val basketIds: String = TextUtils.join(",", ids)

        ServiceLocator.webService.recipeBasketsMark("_markinvisible", basketIds)
                .enqueue(object : SuccessfulCallback<Void>() {
                    override fun onSuccessfulResponse(call: Call<Void>, response: Response<Void>) {
                        // Local deletion happens only after the server confirms, so a failed
                        // request leaves the items stored locally.
                        deleteBasketItems(result)
                    }
                })
    }

    private fun deleteBasketItems(result: List<BasketItem>?) {
        result?.let {
            // Using the thread pool executor lets this task run alongside other AsyncTasks instead
            // of queuing behind them on the default serial executor.
            DeleteBasketItems(db).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *it.toTypedArray())
        }
    }

    fun setDoneBasketItemsInvisibleByRecipeId(recipeId: Long?) {
        if (recipeId == null) return

        SetDoneBasketItemsInvisibleByRecipeId(db, recipeId) { result -> setBasketItemsAsInvisibleRemote(result) }
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
