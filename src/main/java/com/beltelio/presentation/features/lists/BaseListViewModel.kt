/*
 * Builds a paged list whose query comes from filter, sort and search state, and loads options
 * alongside it. Any change to filter, sort or query produces a new CALLS value in callLiveData,
 * which invalidates the current data source. The pager then asks the factory for a fresh source
 * built from the latest calls. The locked-state flag is read once and picks the factory the pager
 * uses. Each created source is posted to dataSource so load status and retries reach the active
 * one.
 */
package com.beltelio.presentation.features.lists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.beltelio.common.state.LoadStatus
import com.beltelio.data.repositories.tasks.BaseOptions
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.viewmodel.launchIfIdle
import com.beltelio.presentation.entities.lists.CallKey
import com.beltelio.presentation.entities.lists.ListType

@Deprecated("Obsolete")
abstract class BaseListViewModel<
        LIST_TYPE : ListType,
        DATA_SOURCE : BaseListDataSource<LIST_TYPE, *, *>,
        CALLS : BaseListCalls<*, *, *>,
        OPTIONS : BaseOptions<*>
        > : ViewModel() {

    /**
     * Holds the source the factory created last; postValue lets create run from any thread.
     */
    val dataSource = MutableLiveData<DATA_SOURCE>()
    val optionsLiveData = MutableLiveData<LoadStatus<OPTIONS>>(LoadStatus.Idle)
    val filterMapLiveData = MutableLiveData<FilterMap>()
    val sortTypeLiveData = MutableLiveData<SortType>()
    val searchQueryLiveData = MutableLiveData<String>()
    val callLiveData: MediatorLiveData<CALLS> = MediatorLiveData()

    companion object {
        private const val PAGE_SIZE = 30
    }

    /**
     * The initial load equals the page size, so the first load asks for 30 items.
     */
    private val config = PagingConfig(
        pageSize = PAGE_SIZE,
        enablePlaceholders = false,
        initialLoadSize = PAGE_SIZE
    )

    private val isShoppingListLockedLiveData: LiveData<Boolean> = liveData { emit(getShoppingLockedState()) }

    /**
     * Each emitted lock flag builds a new Pager, and cachedIn keeps the paged stream in
     * viewModelScope so new observers get the cached pages.
     */
    val listLiveData: LiveData<PagingData<LIST_TYPE>> = isShoppingListLockedLiveData.switchMap { isShoppingListLocked ->
        Pager(
            config = config,
            pagingSourceFactory = initializedDataSource(isShoppingListLocked).asPagingSourceFactory()
        ).liveData
    }.cachedIn(this.viewModelScope)

    init {
        // Rebuild the calls whenever filter, sort or search query changes
        callLiveData.addSource(filterMapLiveData) {
            // Values not set yet arrive as null: when initializeFilterSort sets the filter first,
            // createCalls sees a null sort once, then runs again when the sort arrives.
            callLiveData.value = createCalls(sortTypeLiveData.value, it, searchQueryLiveData.value)
        }
        callLiveData.addSource(sortTypeLiveData) {
            callLiveData.value = createCalls(it, filterMapLiveData.value, searchQueryLiveData.value)
        }
        callLiveData.addSource(searchQueryLiveData) {
            callLiveData.value = createCalls(sortTypeLiveData.value, filterMapLiveData.value, it)
        }
        // New calls make the current data source stale, so the pager reloads
        callLiveData.observeForever {
            dataSource.value?.invalidate()
        }
    }

    private fun initializedDataSource(isShoppingListLocked: Boolean): DataSource.Factory<CallKey, LIST_TYPE> =
        object : DataSource.Factory<CallKey, LIST_TYPE>() {
            // Needs callLiveData to hold calls already; each new source is published so
            // getLoadStatusLiveData and retryNetwork target it.
            override fun create() = createListDataSource(callLiveData.value!!, isShoppingListLocked)
                .also { dataSource.postValue(it) }
        }

    fun getLoadStatusLiveData(): LiveData<LoadStatus<Unit>?> =
        dataSource.switchMap { dataSource.value?.loadStatusLiveData }

    abstract fun getOptions(): OPTIONS

    fun initializeFilterSort(filterMap: FilterMap, sortType: SortType) {
        // Only the first call takes effect; once both values exist, later defaults are ignored and
        // the user's choices stay.
        if (filterMapLiveData.value == null || sortTypeLiveData.value == null) {
            updateFilter(filterMap)
            updateSort(sortType)
        }
    }

    fun isFavoriteFilter() = filterMapLiveData.value?.isFavorite() ?: false

    fun loadOptions() {
        launchIfIdle(optionsLiveData) {
            getOptions().also {
                // Options with any empty part are fetched; complete ones are published at once.
                if (it.isAnyEmpty()) fetchOptions(it)
                else optionsLiveData.value = LoadStatus.Result(getOptions())
            }
        }
    }

    open suspend fun getShoppingLockedState(): Boolean = false

    private fun fetchOptions(baseOptions: OPTIONS) {
        // Without a connection nothing is fetched and the status goes back to Idle.
        if (hasAnyConnection()) baseOptions.fetch { optionsLiveData.value = LoadStatus.Result(getOptions()) }
        else optionsLiveData.value = LoadStatus.Idle
    }

    fun retryNetwork() {
        loadOptions()
        // Invalidating makes the pager create a new source from the current calls.
        dataSource.value?.invalidate()
    }

    abstract fun createListDataSource(calls: CALLS, isShoppingListLocked: Boolean): DATA_SOURCE

    abstract fun createCalls(sortType: SortType?, filterMap: FilterMap?, searchQuery: String?): CALLS

    fun updateFilter(filterMap: FilterMap) {
        // Equal values are skipped, so the mediator does not rebuild calls and invalidate the
        // source when nothing changed.
        if (filterMap != filterMapLiveData.value) {
            filterMapLiveData.value = filterMap
        }
    }

    fun updateSort(sortType: SortType) {
        if (sortType != sortTypeLiveData.value) {
            sortTypeLiveData.value = sortType
        }
    }
}
