/*
 * Loads pages of playlists from SpotifyService through a SpotifyDataSource and reports each
 * outcome to listeners held by a DataLoadedListenerDelegate. loadNext claims the isActive flag
 * under the object lock and then either reports end or empty at once, or enqueues a Retrofit call
 * built from the data source's page index. The call's callback passes the result to
 * handleOnResponse or handleOnFailure, which sort it into new data, unauthorized, server failure
 * or general failure, then call cleanUp so the next loadNext can start. Only one load runs at a
 * time; cancel stops it, and reset also rewinds paging.
 */
package com.beltelio.presentation.features.spotify

import android.os.CancellationSignal

import com.spotify.webapi.SpotifyService
import com.beltelio.data.common.toErrorDto
import com.beltelio.presentation.common.lists.CancelableSignal
import com.beltelio.presentation.common.lists.LoadDirectionEnum

import beltelio.rest.dto.error.ErrorDto
import beltelio.spotify.Pager
import beltelio.spotify.PlaylistSimple

import java.io.Serializable
import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpotifyDataProvider(val spotify: SpotifyService) : Serializable, Cloneable, CancelableSignal {
    /**
     * True from a successful claim in loadNext until cleanUp or cancel; while true, further
     * loadNext calls return false and do nothing.
     */
    private var isActive: Boolean = false
    /**
     * The request in flight; cancel sets it to null, so the failure callback can tell that a call
     * was abandoned.
     */
    private var currentCall: Call<Pager<PlaylistSimple>>? = null
    /**
     * Set once a loaded page reports a total of 0; every later loadNext then reports an empty
     * result without a request until reset clears it.
     */
    private var isNoDataAtAll: Boolean = false
    /**
     * Items carried over from a short page while an extra request runs, so deliver can send both
     * pages as one list.
     */
    private var cache: MutableList<PlaylistSimple>? = null
    private var cancelSignal: CancellationSignal? = null
    private var dataLoaderListenerDelegate: DataLoadedListenerDelegate<PlaylistSimple> =
        DataLoadedListenerDelegate(this)

    val dataSource =
        SpotifyDataSource()

    private val hasAnotherDataSourceLeft: Boolean
        get() = false

    val isMoreDataAvailable: Boolean
        get() = !getSelectedDataSource().isOnLastPage || hasAnotherDataSourceLeft

    private val hasMoreDataSources: Boolean
        get() = hasAnotherDataSourceLeft

    /**
     * False before the first load and after cleanUp, because the signal only exists while a load
     * is active.
     */
    override fun isNotCancelled(): Boolean {
        val signal = cancelSignal
        return signal != null && !signal.isCanceled
    }

    fun addOnEmptyResultListener(emptyResultListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnEmptyResultListener(emptyResultListener)
    }

    fun addOnEndListener(endListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnEndListener(endListener)
    }

    fun addOnFailureListener(failureListener: (ErrorDto) -> Unit) {
        dataLoaderListenerDelegate.addOnFailureListener(failureListener)
    }

    fun addOnNewDataListener(newDataListener: (LoadDirectionEnum, List<PlaylistSimple>) -> Unit) {
        dataLoaderListenerDelegate.addOnNewDataListener(newDataListener)
    }

    fun addOnServerFailureListener(serverFailureListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnServerFailureListener(serverFailureListener)
    }

    fun addOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnUnauthorizedListener(unauthorizedListener)
    }

    /**
     * Clears only the per-load state, under the same lock as loadNext; the cache and the data
     * source position are kept.
     */
    private fun cleanUp() {
        synchronized(this) {
            currentCall = null
            cancelSignal = null
            isActive = false
        }
    }

    fun loadNext() : Boolean {
        return loadNext(defaultPageSize)
    }

    /**
     * Returns true only when a request was enqueued; false means a load was already active, or end
     * or empty was reported right away.
     */
    fun loadNext(count: Int): Boolean {
        synchronized(this) {
            if (isActive) {
                return false
            }
            isActive = true
        }
        cancelSignal = CancellationSignal()
        return loadNextWithoutGuard(count)
    }

    /**
     * Returns true only if an active load had a call to cancel; an active load is marked inactive
     * even when no call exists.
     */
    fun cancel(): Boolean {
        var cancelled: Boolean
        synchronized(this) {
            if (isActive) {
                if (cancelSignal != null) {
                    cancelSignal!!.cancel()
                }
                if (currentCall != null) {
                    currentCall!!.cancel()
                    currentCall = null
                    cancelled = true
                } else {
                    cancelled = false
                }
                // Regardless of the result, at this point we are inactive
                isActive = false
            } else {
                cancelled = false
            }
        }
        return cancelled
    }

    /**
     * Paging returns to offset 0, but cached items are not cleared.
     */
    fun reset() {
        cancel()
        isNoDataAtAll = false
        getSelectedDataSource().reset()
    }

    /**
     * With cached items, this page is appended and the combined list is sent once, then the cache
     * is dropped; otherwise the page's own items go out. The direction is always NEXT.
     */
    private fun deliver(page: Pager<PlaylistSimple>) {
        if (cache != null) {
            if (cache != null) {
                cache!!.addAll(page.items)
            }
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, cache!!)
            cache = null
        } else {
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT,
                page.items
            )
        }
    }

    private fun getSelectedDataSource(): SpotifyDataSource {
        return dataSource
    }

    private fun handleOnFailure(t: Throwable) {
        // A failure whose message is "Canceled" reaches no listener, but state is still cleaned up
        // below.
        if ("Canceled" != t.message) {
            if (t is SocketTimeoutException) {
                dataLoaderListenerDelegate.onServerFailure()
            } else {
                dataLoaderListenerDelegate.onFailure(t.toErrorDto())
            }
        }
        cleanUp()
    }

    /**
     * Checks run in order: a successful response with a body first, then 401, then 404 or any code
     * of 500 and above, then all other codes. For example, 403 goes to onFailure and 503 goes to
     * onServerFailure.
     */
    private fun handleOnResponse(response: Response<Pager<PlaylistSimple>>, body: Pager<PlaylistSimple>?) {
        var cleanUp = false
        if (response.isSuccessful && body != null) {
            cleanUp = nextPageLoaded(body)
        } else if (response.code() == 401) {
            dataLoaderListenerDelegate.onUnauthorized()
            cleanUp = true
        } else if (response.code() == 404 || response.code() >= 500) {
            dataLoaderListenerDelegate.onServerFailure()
            cleanUp = true
        } else {
            dataLoaderListenerDelegate.onFailure(response.toErrorDto())
            cleanUp = true
        }
        // Skipped only when nextPageLoaded has already enqueued a follow-up request, so the load
        // stays active.
        if (cleanUp) {
            cleanUp()
        }
    }

    private fun handlePageResult() {
        if (currentCall != null) {
            currentCall!!.enqueue(object : Callback<Pager<PlaylistSimple>> {
                override fun onFailure(call: Call<Pager<PlaylistSimple>>, t: Throwable) {
                    // Failures of a call that is no longer currentCall, such as one cancelled, are
                    // dropped without cleanup.
                    if (call === currentCall) {
                        handleOnFailure(t)
                    }
                }

                override fun onResponse(call: Call<Pager<PlaylistSimple>>, response: Response<Pager<PlaylistSimple>>) {
                    handleOnResponse(response, response.body())
                }
            })
        }
    }

    private fun loadNextWithoutGuard(count: Int): Boolean {
        val result: Boolean
        // The empty flag is checked before the page position, so an empty list is never requested
        // again.
        if (isNoDataAtAll) {
            // Do not even think about continuing
            dataLoaderListenerDelegate.onEmptyResult()
            cleanUp()
            result = false
        } else if (cache != null
            || !getSelectedDataSource().isOnLastPage
            || hasMoreDataSources) {
            result = localLoadNextWithoutGuard(count)
        } else {
            // We are finished:
            dataLoaderListenerDelegate.onEnd()
            cleanUp()
            result = false
        }
        return result
    }

    /**
     * The data source turns count into an offset: with pageIndex 2 and count 5, the request asks
     * for offset 10, limit 5.
     */
    private fun localLoadNextWithoutGuard(count: Int): Boolean {
        currentCall = getSelectedDataSource().getCallForNextPage(
            spotify,
            count
        )
        handlePageResult()
        return true
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone copies fields shallowly, so a clone shares spotify, dataSource and the
        // listener delegate.
        return super.clone()
    }

    /**
     * Returns true when this load is finished and may be cleaned up, and false when another
     * request has been issued.
     */
    private fun nextPageLoaded(page: Pager<PlaylistSimple>): Boolean {
        if (page.total == 0 && !hasMoreDataSources) {
            dataLoaderListenerDelegate.onEmptyResult()
            isNoDataAtAll = true
        } else {
            getSelectedDataSource().onPageLoaded(page)
            // Refills a short final page only when another data source exists.
            if (getSelectedDataSource().isOnLastPage && hasMoreDataSources && page.items.size < defaultPageSize) {
                // There was a page to load, but it didn't have enough data, load the next page:
                if (cache == null) {
                    cache = page.items
                } else if (cache != null) {
                    cache!!.addAll(page.items)
                }
                localLoadNextWithoutGuard(defaultPageSize)
                return false
            }
            deliver(page)
        }
        return true
    }

    companion object {
        /**
         * Page size used by loadNext() and by the refill request.
         */
        private const val defaultPageSize = 5
    }
}
