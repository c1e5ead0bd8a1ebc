/*
 * Loads workouts page by page from the remote service into the local database, feeding a Paging
 * source that reads WorkoutWithConstraints rows. Each load picks a page number and sends the
 * search, sort and favourite filters with the configured page size. It then maps the results to
 * entities and upserts them. Pages only extend forward, and currentPage links one successful load
 * to the next append.
 */
package com.beltelio.data.repositories.mediators

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.utils.FilterHelper
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.database.entities.WorkoutWithConstraints
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.get
import com.beltelio.network.services.WorkoutService

@OptIn(ExperimentalPagingApi::class)
internal class WorkoutRemoteMediator(
    private val query: String? = null,
    private val sortColumn: String,
    private val isFavorite: Boolean? = null,
    private val workoutService: WorkoutService,
    private val workoutDao: WorkoutDao
) : RemoteMediator<Int, WorkoutWithConstraints>() {

    private companion object {
        @Deprecated("")
        private const val STARTING_PAGE_INDEX = 0
    }

    /**
     * Kept across loads. A successful load sets it to the page it fetched, so the first append asks
     * for page STARTING_PAGE_INDEX + 1.
     */
    private var currentPage: Int = STARTING_PAGE_INDEX

    /**
     * Returns Error without writing anything when the request fails. Otherwise it stores the page
     * and reports the end once the server marks that page as last.
     */
    override suspend fun load(loadType: LoadType, state: PagingState<Int, WorkoutWithConstraints>): MediatorResult {

        val pageNumber: Int = when (loadType) {
            // REFRESH requests the first page again; currentPage follows once it succeeds.
            LoadType.REFRESH -> STARTING_PAGE_INDEX
            // Nothing is loaded before the first page, so prepends finish at once.
            LoadType.PREPEND -> return MediatorResult.Success(
                endOfPaginationReached = true
            )
            // Example: after a refresh stores page 0, an append requests page 1. If that request
            // fails, currentPage stays 0 and a retry requests page 1 again.
            LoadType.APPEND -> currentPage + 1
        }

        // With no query, the search filter is sent as null.
        val search: String? = query?.let { FilterHelper.buildSearch(it) }
        val workoutResult = workoutService.getWorkouts(search, sortColumn, isFavorite, pageNumber, state.config.pageSize)
        if (workoutResult is NetworkResult.Failure) {
            return MediatorResult.Error(workoutResult.networkError)
        }
        val workoutPage = workoutResult.get()
        val workouts = workoutPage.content.map { it.toEntityWithConstraints() }
        workoutDao.upsertWithConstraints(workouts.toTypedArray())
        // Updated only after the rows are stored, so a failed request never moves the page
        // forward.
        currentPage = pageNumber

        // Uses the server's last flag rather than comparing the item count with the page size.
        return MediatorResult.Success(
            endOfPaginationReached = workoutPage.last
        )
    }
}
