package com.beltelio.presentation.features.shoppinglist

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.data.api.RestService
import com.beltelio.network.extensions.getValueOrDefault
import com.beltelio.network.extensions.map
import com.beltelio.presentation.common.extensions.getCacheImageUrl
import com.beltelio.presentation.common.network.hasAnyConnection

import beltelio.persistence.dao.recipe.BasketItemDao
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.enrichment.EnrichService
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.RecipeTransformation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


@Suppress("LongParameterList")
internal class DoneBasketsViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val restService: RestService,
    private val basketItemDao: BasketItemDao,
    private val enrichService: EnrichService,
    private val addImagesToCacheUseCase: AddImagesToCacheUseCase,
    private val database: LegacyAppDatabase,
) : DoneBasketsViewModel() {

    override val state = MutableStateFlow(State(isLoading = false, doneItems = emptyList()))

    private var pageIndex = 0
    private var total = 0L
    private var isLastPage = false

    private var job: Job? = null

    init {
        // Loading starts as soon as the view model is created.
        loadNext()
    }

    @Suppress("NestedBlockDepth")
    override fun loadNext() {
        val currentJob = job
        // Only start loading when no load is running and more pages are available
        if ((currentJob == null || currentJob.isCompleted) && !isLastPage) {
            state.update { it.copy(isLoading = true) }
            job = viewModelScope.launch {
                if (hasAnyConnection()) {
                    loadNextPage()
                } else {
                    loadBaskets()
                }
            }
        }
    }

    /**
     * A load that is still running is awaited first; only then are the page, total, last-page flag
     * and bought list reset, so its page can't land in the emptied list, and loadNext starts afresh
     * from the first page.
     */
    override fun resetAndLoadNext() {
        val running = job
        viewModelScope.launch {
            running?.join()
            pageIndex = 0
            total = 0L
            isLastPage = false
            state.update { it.copy(doneItems = emptyList()) }
            loadNext()
        }
    }

    /**
     * Pages are requested 10 items at a time, with recipe and ingredients included.
     */
    private suspend fun loadNextPage() = withContext(dispatcher) {
        if (isLastPage) {
            state.update { it.copy(isLoading = false) }

            // Stop if there's no more data
            return@withContext
        }

        val isFirstPage = pageIndex == 0
        // Connected to the network - fetch from the network
        val result = restService.getPastBasketItems(
            "recipe,ingredients",
            pageIndex,
            10,
        ).map { page ->
            // First set total value
            total = page.totalElements
            // pageIndex only advances while more pages remain, so after the last page it stays on
            // that page.
            isLastPage = page.last

            // If there's still any data after successful response, increase page index
            if (!isLastPage) {
                pageIndex++
            }

            // Each fetched page is written to the database so the offline path in loadBaskets can
            // show it later.
            RecipeTransformation.fromRecipeBasketsDto(page.content).also { syncAndStore(it) }
        }

        // If the request yields no value, nothing is appended and only the loading flag is
        // cleared.
        val doneItems = result.getValueOrDefault(emptyList())

        // Pages are appended in arrival order after the items already shown; a loaded first page
        // replaces whatever an offline load put there.
        state.update {
            it.copy(
                isLoading = false,
                doneItems = if (isFirstPage && doneItems.isNotEmpty()) doneItems else it.doneItems + doneItems,
            )
        }
    }

    /**
     * Runs on the caller's thread: loadNextPage calls it on the dispatcher.
     */
    private fun syncAndStore(data: List<BasketItem>) {
        val dbItems = basketItemDao.findAll()
        // An empty table is filled directly; otherwise the new items are merged with the stored
        // ones.
        if (dbItems.isEmpty()) {
            // If database is empty then store loaded data without sync
            SyncHelper.store(database, data)
        } else {
            // Otherwise sync data with existing items
            SyncHelper.sync(database, data.toTypedArray(), dbItems, false)
        }
    }

    private suspend fun loadBaskets() = withContext(dispatcher) {
        // Network is not available, fetch data from local database
        val items = basketItemDao.findAllDoneAndVisible().onEach {
            enrichService.enrichBasketItem(it)
        }

        // Offline results replace the list instead of being appended, and isLastPage is left
        // unchanged.
        state.update { it.copy(isLoading = false, doneItems = items) }

        cacheImages(items)
    }

    private suspend fun cacheImages(items: List<BasketItem>) = withContext(dispatcher) {
        // This runs after an offline load, so the connection is checked again before downloading
        // images.
        if (!hasAnyConnection()) return@withContext

        // Cache recipe images
        val imageUrls = items.mapNotNull { it.recipe?.getCacheImageUrl() }
        addImagesToCacheUseCase(imageUrls)
    }
}
