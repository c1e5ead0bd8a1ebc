/*
 * Feeds a Paging PageKeyedDataSource from an ordered series of repository calls, moving on to the
 * next call once one returns a short page. loadInitial and loadAfter launch loadPage on the given
 * scope. loadPage publishes Loading and then the outcome to loadStatusLiveData, runs loadNext, and
 * maps the DTOs through convertToListType. The CallKey returned with each page tells the next
 * loadAfter which call and page to request.
 */
package com.beltelio.presentation.features.lists

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.entities.lists.CallKey
import com.beltelio.presentation.entities.lists.ListType
import beltelio.rest.dto.Dto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Deprecated("Avoid using this abstraction. It exposes data layer internals")
abstract class BaseListDataSource<LIST_TYPE : ListType, DTO : Dto, REPO>(
    private val scope: CoroutineScope,
    private val calls: BaseListCalls<*, DTO, REPO>,
    private val repository: REPO,
) : PageKeyedDataSource<CallKey, LIST_TYPE>() {

    /**
     * Set once any page returns items and never reset, so an empty last call after earlier data
     * gives an empty page instead of NotFound.
     */
    private var hasLoadedData = false

    val loadStatusLiveData = MutableLiveData<LoadStatus<Unit>>(LoadStatus.Idle)

    /**
     * callKey.index picks the call; its page and the requested size go to that call's function.
     */
    private suspend fun fetchPagedData(callKey: CallKey, size: Int): LoadStatus<Page<DTO>> =
        calls[callKey.index].getCallFunction(repository).invoke(callKey.page, size)

    private suspend fun loadNext(callKey: CallKey, size: Int): Pair<LoadStatus<Page<DTO>>, CallKey> {
        val status: LoadStatus<Page<DTO>> = fetchPagedData(callKey, size)
        return when (status) {
            is LoadStatus.Result -> {
                // With three calls, this is true at indices 0 and 1 and false at 2.
                val hasMore: Boolean = callKey.index < calls.size() - 1
                val newCallKey: CallKey

                when {
                    !hasMore && status.data.content.isEmpty() && !hasLoadedData -> {
                        return LoadStatus.NotFound to callKey
                    }
                    // For example, with size 20, call 0 returning 12 items gives key index 1, page
                    // 0 and hands back the 12 items. If call 0 returned no items, call 1 would be
                    // fetched at once.
                    hasMore && status.data.content.size < size -> { //API didn't reach out on the page. Try the next call.
                        newCallKey = callKey.copy(index = callKey.index + 1, page = 0)
                        if (status.data.content.isNotEmpty()) { //API returned some data. Return what we have.
                            return status to newCallKey
                        }
                        return loadNext(callKey = newCallKey, size = size)
                    }
                    else -> {
                        // A full page or the last call keeps the same call and advances its page.
                        newCallKey = callKey.copy(page = callKey.page + 1)
                        return status to newCallKey
                    }
                }
            }
            else -> return status to callKey
        }
    }

    abstract fun convertToListType(data: DTO): LIST_TYPE

    /**
     * Pages only grow forward, so nothing is ever prepended.
     */
    override fun loadBefore(params: LoadParams<CallKey>, callback: LoadCallback<CallKey, LIST_TYPE>) {}

    override fun loadAfter(params: LoadParams<CallKey>, callback: LoadCallback<CallKey, LIST_TYPE>) {
        scope.launch {
            val holder = loadPage(params.key, params.requestedLoadSize)
            callback.onResult(holder.data, holder.callKey)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<CallKey>,
        callback: LoadInitialCallback<CallKey, LIST_TYPE>,
    ) {
        scope.launch {
            val holder = loadPage(CallKey(), params.requestedLoadSize)
            // The previous key is null because loadBefore does nothing.
            callback.onResult(holder.data, null, holder.callKey)
        }
    }

    internal suspend fun loadPage(callKey: CallKey, size: Int): DataHolder<LIST_TYPE> {
        loadStatusLiveData.value = LoadStatus.Loading
        val (status, next) = loadNext(callKey = callKey, size = size)
        if (status is LoadStatus.Result && status.data.content.isNotEmpty()) {
            hasLoadedData = true
        }
        loadStatusLiveData.value = if (status is LoadStatus.Result) {
            LoadStatus.Result(Unit)
        } else {
            status.copy()
        }
        // A non-Result status yields no items and keeps the key that was passed in, so the next
        // load asks for the same page again.
        return if (status is LoadStatus.Result) DataHolder(
            callKey = next,
            data = status.data.content.map { convertToListType(it) }
        ) else DataHolder(
            callKey = next
        )
    }

    data class DataHolder<LIST_TYPE>(
        val callKey: CallKey,
        val data: List<LIST_TYPE> = emptyList(),
    )
}
