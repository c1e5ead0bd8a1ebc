package com.beltelio.presentation.common

import android.os.CancellationSignal
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.entities.Page
import com.beltelio.presentation.common.lists.CancelableSignal
import com.beltelio.presentation.common.lists.LoadDirectionEnum
import beltelio.rest.dto.error.ErrorDto
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Abstract DataProvider class providing
 *   data loading functionality from its DataSources
 *
 * On load data method delivers one page of data to registered listeners.
 *
 * If the selected DataSource provides no call for the next page,
 *   the call for the next single item is used instead.
 */
@Deprecated(
    message = "Use BaseListCalls"
)
abstract class DataProvider<DATA, EXTRA_CONFIG> :
    Cloneable, Serializable, CancelableSignal {

    val dataSources = ArrayList<DataSource<DATA, EXTRA_CONFIG>>()

    /**
     * The provider is its own cancel signal, so every listener dispatch is gated on
     * isNotCancelled.
     */
    private val dataLoaderListenerDelegate = DataLoadedListenerDelegate<DATA>(this)

    private var callIsActive: Boolean = false
    private var cancelSignal: CancellationSignal? = null
    private var currentCallItem: Call<DATA>? = null
    private var currentCallPage: Call<Page<DATA>>? = null
    private var cache: MutableList<DATA>? = null

    var currentIndex = 0
    var isNoDataAtAll: Boolean = false

    /**
     * Return true if more pages to be loaded
     */
    open val isMoreDataAvailable: Boolean
        get() = selectedDataSource?.let { !it.isOnLastPage } == true || hasAnotherDataSourceLeft()

    val mainDataSource: DataSource<DATA, EXTRA_CONFIG>?
        get() = if (dataSources.isNotEmpty()) {
            // The first source in the list counts as main. It is null when the list is empty.
            dataSources[0]
        } else {
            null
        }

    /**
     * Returns true if there are active calls triggered by this data provider
     */
    fun hasActiveCall(): Boolean {
        // A call object counts as active until cleanUp or cancel clears it, even after its
        // response arrived.
        return currentCallPage != null || currentCallItem != null
    }

    /**
     * Returns true if there are more selected data source to load data
     * If false, assume that the ALL data is fetched.
     */
    open fun hasMoreDataSources(): Boolean {
        return hasAnotherDataSourceLeft()
    }

    /**
     * Returns true if another data source follows the one at the current index
     */
    fun hasAnotherDataSourceLeft(): Boolean {
        // This is false for an empty list, because the size minus one is -1. With 3 sources, index
        // 1 gives true and index 2 gives false.
        return currentIndex < dataSources.size - 1
    }

    open val isActive: Boolean
        get() = callIsActive

    /**
     * Returns total count of the selected data source, or 0 if there is none
     */
    val totalCountForCurrentDataSource: Long
        get() = selectedDataSource?.total ?: 0

    /**
     * False while no signal exists, so listeners fire only between loadNext and cleanUp, and never
     * after cancel().
     */
    override fun isNotCancelled(): Boolean = cancelSignal.let { it != null && !it.isCanceled }

    /**
     * Passed to every page and item call. It is null unless a subclass overrides it.
     */
    open val configExtra: EXTRA_CONFIG? get() = null

    /**
     *
     * @return selected data source or default
     */
    open val selectedDataSource: DataSource<DATA, EXTRA_CONFIG>?
        get() = dataSource

    /**
     * @return current or default data source
     */
    abstract val dataSource: DataSource<DATA, EXTRA_CONFIG>?

    open val isDataSourceActive: Boolean
        get() = false

    /**
     * Object.clone is shallow. The copy shares dataSources and the listener delegate, and that
     * delegate still checks the original provider's signal.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Add listener when new data is delivered
     *
     * @param newDataListener listener to add
     */
    fun addOnNewDataListener(newDataListener: Function2<LoadDirectionEnum, List<DATA>, Unit>) {
        dataLoaderListenerDelegate.addOnNewDataListener(newDataListener)
    }

    /**
     * Add listener when status becomes FAILURE
     *
     * @param failureListener listener to add
     */
    fun addOnFailureListener(failureListener: (ErrorDto) -> Unit) {
        dataLoaderListenerDelegate.addOnFailureListener(failureListener)
    }

    /**
     * Add listener when status becomes SERVER_FAILURE
     *
     * @param serverFailureListener listener to add
     */
    fun addOnServerFailureListener(serverFailureListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnServerFailureListener(serverFailureListener)
    }

    /**
     * Add listener when status becomes UNAUTHORIZED
     *
     * @param unauthorizedListener listener to add
     */
    fun addOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnUnauthorizedListener(unauthorizedListener)
    }

    /**
     * Add listener when status becomes EMPTY_RESULT
     *
     * @param emptyResultListener listener to add
     */
    fun addOnEmptyResultListener(emptyResultListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnEmptyResultListener(emptyResultListener)
    }

    /**
     * Add listener when status becomes END_REACHED
     *
     * @param endListener listener to add
     */
    fun addOnEndListener(endListener: () -> Unit) {
        dataLoaderListenerDelegate.addOnEndListener(endListener)
    }

    /**
     * Cancel current pending call
     *
     * @return true if a call was needed to be canceled
     */
    fun cancel(): Boolean {
        // Returns true only if a page or item call object existed. The signal is cancelled but
        // kept, so callbacks arriving later stay silent.
        synchronized(this) {
            if (callIsActive) {
                if (cancelSignal != null && cancelSignal != null) {
                    cancelSignal!!.cancel()
                }

                var canceledSomething = false
                if (currentCallPage != null || currentCallItem != null) {
                    if (currentCallPage != null) {
                        currentCallPage!!.cancel()
                    }
                    if (currentCallItem != null) {
                        currentCallItem!!.cancel()
                    }

                    currentCallPage = null
                    currentCallItem = null

                    canceledSomething = true
                }

                callIsActive = false

                return canceledSomething
            } else {
                return false
            }
        }
    }

    /**
     * Remove all listeners
     */
    fun clearAllListeners() {
        dataLoaderListenerDelegate.clearAllListeners()
    }

    /**
     * Increase current index of next DataSource
     */
    fun increaseCurrentIndex() {
        // No bounds check is made. hasAnotherDataSourceLeft and mainDataSource rely on the index
        // staying within dataSources.
        ++currentIndex
    }

    /**
     * Load the next page of data.
     *
     * @param count number of items to load.
     * @return `true` if request can be fulfilled.
     */
    fun loadNext(count: Int = DEFAULT_PAGE_SIZE): Boolean {
        synchronized(this) {
            // Check and set happen under one lock, so only one load runs at a time. A second call
            // returns false without side effects.
            if (callIsActive) {
                return false
            } else {
                callIsActive = true
            }
        }

        // A fresh signal is needed, because cleanUp nulls it and a cancelled one would silence
        // every listener.
        cancelSignal = CancellationSignal()

        return loadNextWithoutGuard(count)
    }

    /**
     * Method used to switch to/move to next data source
     * <p>
     * Override for custom functionality
     * By default, delegates to moveToNextDataSource()
     */
    open fun moveToNextDataSourceInActiveProvider() {
        moveToNextDataSource()
    }

    /**
     * Remove listener when new data is delivered
     *
     * @param newDataListener listener to remove
     */
    fun removeOnNewDataListener(newDataListener: Function2<LoadDirectionEnum, List<DATA>, Unit>) {
        dataLoaderListenerDelegate.removeOnNewDataListener(newDataListener)
    }

    /**
     * Remove listener when status becomes FAILURE
     *
     * @param failureListener listener to remove
     */
    fun removeOnFailureListener(failureListener: (ErrorDto) -> Unit) {
        dataLoaderListenerDelegate.removeOnFailureListener(failureListener)
    }

    /**
     * Remove listener when status becomes SERVER_FAILURE
     *
     * @param serverFailureListener listener to remove
     */
    fun removeOnServerFailureListener(serverFailureListener: () -> Unit) {
        dataLoaderListenerDelegate.removeOnServerFailureListener(serverFailureListener)
    }

    /**
     * Remove listener when status becomes UNAUTHORIZED
     *
     * @param unauthorizedListener listener to remove
     */
    fun removeOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
        dataLoaderListenerDelegate.removeOnUnauthorizedListener(unauthorizedListener)
    }

    /**
     * Remove listener when status becomes EMPTY_RESULT
     *
     * @param emptyResultListener listener to remove
     */
    fun removeOnEmptyResultListener(emptyResultListener: () -> Unit) {
        dataLoaderListenerDelegate.removeOnEmptyResultListener(emptyResultListener)
    }

    /**
     * Remove listener when status becomes END_REACHED
     *
     * @param endListener listener to remove
     */
    fun removeOnEndListener(endListener: () -> Unit) {
        dataLoaderListenerDelegate.removeOnEndListener(endListener)
    }

    /**
     * Reset current DataSources
     */
    open fun reset() {
        // Cancelling first keeps a response still in flight from reporting into the reset state.
        cancel()
        this.isNoDataAtAll = false
        cache = null

        dataSource?.let { it.reset() }

    }

    /**
     * Rewind current DataSources and all others used in this DataProvider
     */
    fun rewind() {

        // The current source is rewound before every source in the list is reset.
        this.currentIndex = 0
        dataSource?.let { it.rewind() }

        for (dataSource in dataSources) {
            dataSource.reset()
        }

    }

    open fun moveToNextDataSource() {

    }

    /**
     * Static inner class to handle delegation for data loaded listeners
     */
    internal class DataLoadedListenerDelegate<T>(private val cancelableSignal: CancelableSignal) {
        private val newDataListeners = ArrayList<(LoadDirectionEnum, List<T>) -> Unit>()
        private val failureListeners = ArrayList<(ErrorDto) -> Unit>()
        private val serverFailureListeners = ArrayList<() -> Unit>()
        private val unauthorizedListeners = ArrayList<() -> Unit>()
        private val emptyResultListeners = ArrayList<() -> Unit>()
        private val endListeners = ArrayList<() -> Unit>()

        fun addOnNewDataListener(newDataListener: (LoadDirectionEnum, List<T>) -> Unit) {
            newDataListeners.add(newDataListener)
        }

        fun removeOnNewDataListener(newDataListener: (LoadDirectionEnum, List<T>) -> Unit) {
            newDataListeners.remove(newDataListener)
        }

        fun addOnFailureListener(failureListener: (ErrorDto) -> Unit) {
            failureListeners.add(failureListener)
        }

        fun removeOnFailureListener(failureListener: (ErrorDto) -> Unit) {
            failureListeners.remove(failureListener)
        }

        fun addOnServerFailureListener(serverFailureListener: () -> Unit) {
            serverFailureListeners.add(serverFailureListener)
        }

        fun removeOnServerFailureListener(serverFailureListener: () -> Unit) {
            serverFailureListeners.remove(serverFailureListener)
        }

        fun addOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
            unauthorizedListeners.add(unauthorizedListener)
        }

        fun removeOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
            unauthorizedListeners.remove(unauthorizedListener)
        }

        fun addOnEmptyResultListener(emptyResultListener: () -> Unit) {
            emptyResultListeners.add(emptyResultListener)
        }

        fun removeOnEmptyResultListener(emptyResultListener: () -> Unit) {
            emptyResultListeners.remove(emptyResultListener)
        }

        fun addOnEndListener(endListener: () -> Unit) {
            endListeners.add(endListener)
        }

        fun removeOnEndListener(endListener: () -> Unit) {
            endListeners.remove(endListener)
        }

        fun hasListeners(): Boolean {
            // This is true only when each of the six lists holds at least one listener.
            return (emptyResultListeners.isNotEmpty() && endListeners.isNotEmpty()
                    && failureListeners.isNotEmpty() && newDataListeners.isNotEmpty()
                    && serverFailureListeners.isNotEmpty() && unauthorizedListeners.isNotEmpty())
        }

        fun onFailure(error: ErrorDto) {
            if (cancelableSignal.isNotCancelled()) {
                for (failureListener in failureListeners) {
                    failureListener(error)
                }
            }
        }

        fun onNewData(loadDirection: LoadDirectionEnum, newData: List<T>) {
            if (cancelableSignal.isNotCancelled()) {
                for (newDataListener in newDataListeners) {
                    newDataListener(loadDirection, newData)
                }
            }
        }

        fun onServerFailure() {
            if (cancelableSignal.isNotCancelled()) {
                for (serverFailureListener in serverFailureListeners) {
                    serverFailureListener()
                }
            }
        }

        fun onUnauthorized() {
            if (cancelableSignal.isNotCancelled()) {
                for (unauthorizedListener in unauthorizedListeners) {
                    unauthorizedListener()
                }
            }
        }

        fun onEmptyResult() {
            if (cancelableSignal.isNotCancelled()) {
                for (emptyResultListener in emptyResultListeners) {
                    emptyResultListener()
                }
            }
        }

        fun onEnd() {
            if (cancelableSignal.isNotCancelled()) {
                for (endListener in endListeners) {
                    endListener()
                }
            }
        }

        fun clearAllListeners() {
            emptyResultListeners.clear()
            endListeners.clear()
            failureListeners.clear()
            newDataListeners.clear()
            serverFailureListeners.clear()
            unauthorizedListeners.clear()
        }
    }

    private fun handleItemResult() {
        currentCallItem?.enqueue(object : Callback<DATA> {
            override fun onResponse(call: Call<DATA>, response: Response<DATA>) {
                // wrap the single item into a one-element page
                handleOnResponse(
                    response,
                    Page(1L, 1L, 1L, true, true, 16L, response.body()?.let { arrayListOf(it) }
                        ?: arrayListOf(), 0L)
                )
            }

            override fun onFailure(call: Call<DATA>, t: Throwable) {
                if (call === currentCallItem) {
                    handleOnFailure(t)
                }
            }
        })
    }

    private fun handleOnFailure(t: Throwable) {
        // A failure whose message is exactly "Canceled" reaches no listener, but the call state is
        // still cleared.
        if ("Canceled" != t.message) {
            if (t is SocketTimeoutException) {
                dataLoaderListenerDelegate.onServerFailure()
            } else {
                dataLoaderListenerDelegate.onFailure(t.toErrorDto())
            }
        }
        cleanUp()
    }

    private fun handleOnResponse(
        response: Response<*>,
        body: Page<DATA>?
    ) {

        var cleanUp = true

        if (response.isSuccessful) {
            // A successful response with a null body notifies no listener and is just cleaned up.
            cleanUp =
                body?.let { nextPageLoaded(it) }
                    ?: true // in case it is not a page indicate it can be cleaned up
        } else {

            // Handle unauthorized case (UNAUTHORIZED)
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                dataLoaderListenerDelegate.onUnauthorized()
            } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND || response.code() >= 500) {
                dataLoaderListenerDelegate.onServerFailure()
            } else {
                dataLoaderListenerDelegate.onFailure(response.toErrorDto())
            }
        }

        // This is false only when nextPageLoaded started a follow-up call that still owns the
        // state.
        if (cleanUp) {
            cleanUp()
        }
    }

    private fun handlePageResult() {
        currentCallPage?.enqueue(object : Callback<Page<DATA>?> {
            override fun onResponse(call: Call<Page<DATA>?>, response: Response<Page<DATA>?>) {

                // Only a missing signal is replaced, so listeners still fire for this response
                // after cleanUp. A cancelled signal stays as it is, so responses after cancel()
                // remain silent. The item callback has no such step.
                if (cancelSignal == null) {
                    cancelSignal = CancellationSignal()
                }

                handleOnResponse(response, response.body())
            }

            override fun onFailure(call: Call<Page<DATA>?>, t: Throwable) {
                if (call === currentCallPage) {
                    handleOnFailure(t)
                }
            }
        })
    }

    /**
     * Only load the next page, without guard
     *
     * @param count amount of elements to load
     * @return `true` if a call was started
     */
    private fun loadNextWithoutGuard(count: Int): Boolean {

        if (isNoDataAtAll) {
            dataLoaderListenerDelegate.onEmptyResult()
            cleanUp()
        } else if (cache != null || !((selectedDataSource?.isOnLastPage ?: false)
                    && !hasMoreDataSources()
                    )
        ) {
            return localLoadNextWithoutGuard(count)
        } else {
            dataLoaderListenerDelegate.onEnd()
            cleanUp()
        }
        return false
    }

    /**
     * Get paginated or non-paginated next unsorted data from selected data source
     *
     * @param count the number of elements to load
     */
    private fun localLoadNextWithoutGuard(count: Int): Boolean {
        // A page call is preferred. The item call is used only when the source returns no page
        // call.
        currentCallPage = selectedDataSource?.getCallForNextPage(count, configExtra as EXTRA_CONFIG)

        if (currentCallPage != null) {
            handlePageResult()
        } else {
            currentCallItem = selectedDataSource?.getCallForNextItem(configExtra as EXTRA_CONFIG)
            handleItemResult()
        }

        return true
    }

    private fun cleanUp() {

        // This locks the same monitor as loadNext and cancel, so callbacks on other threads see a
        // consistent idle state.
        synchronized(this@DataProvider) {
            currentCallPage = null
            currentCallItem = null
            cancelSignal = null
            callIsActive = false
        }
    }

    /**
     * @param page that was loaded
     * @return true if the call state can be cleaned up
     */
    private fun nextPageLoaded(page: Page<DATA>): Boolean {
        // Zero elements with no further source marks the provider empty. Every later loadNext then
        // reports an empty result at once without a call, until reset() clears the flag.
        if (page.totalElements == 0L && !hasMoreDataSources() && cache == null) {
            dataLoaderListenerDelegate.onEmptyResult()
            isNoDataAtAll = true
            return true
        }

        // after new data is loaded update the selected data source
        selectedDataSource?.let { it.onPageLoaded(page) }

        // check if this was the last page to load, after the new data is added..
        // and ask for more if needed, reached last page, and there are more data sources
        selectedDataSource?.let {
            if (it.isOnLastPage && hasMoreDataSources()) {
                moveToNextDataSourceInActiveProvider()

                // This case we haven't loaded enough data, so trigger the next page
                if (page.numberOfElements < page.size) {
                    // A short last page is buffered instead of delivered. Several short last pages
                    // in a row add up in the same cache. The follow-up always asks for
                    // DEFAULT_PAGE_SIZE, whatever count the caller passed.
                    if (cache == null) {
                        cache = page.content.toMutableList()
                    } else {
                        cache?.addAll(page.content)
                    }

                    // start new call without stopping the pages that hasn't been delivered to the user..
                    localLoadNextWithoutGuard(DEFAULT_PAGE_SIZE)
                    // Returning false keeps the call state active, so handleOnResponse skips
                    // cleanUp and the follow-up call runs without passing the loadNext guard. For
                    // example, with a page size of 16, a source whose last page holds 5 items
                    // caches those 5, and the next source's first 16 arrive as one delivery of 21.
                    return false
                }
            }
        }

        deliver(page)
        return true

    }

    /**
     * Deliver data to listener
     */
    private fun deliver(page: Page<DATA>) {


        cache?.let {
            it.addAll(page.content)

            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, it)
            // The cache is cleared once it is delivered, so the next delivery holds only its own
            // page.
            cache = null
        } ?: kotlin.run {
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, page.content)
        }


    }

    companion object {

        /**
         * The default page size is also used for the follow-up call when a short last page is
         * cached.
         */
        const val DEFAULT_PAGE_SIZE = 16
    }
}
