/*
 * Builds the workout list screen state from the saved query and sorting, the filter stream and the
 * current user, and passes user actions on to use cases. Query and sorting are flows kept in the
 * SavedStateHandle. Filters combine with the query to give a count and active-filter chips, and
 * that result combines with sorting and the user into one WorkoutListState. Each new emission of
 * any input builds a fresh paged workout flow. Downloads, favourites and filter edits run on the
 * injected dispatcher inside viewModelScope, while query and sorting changes are written back to
 * saved state, which triggers the combine again.
 */
package com.beltelio.presentation.features.workout.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.filters.AddFiltersUseCase
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase
import com.beltelio.common.usecases.filters.GetCountUseCase
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.filters.SetFiltersUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetPagedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.getFilterQuery
import com.beltelio.presentation.common.extensions.getQuery
import com.beltelio.presentation.common.extensions.getSorting
import com.beltelio.presentation.common.extensions.setQuery
import com.beltelio.presentation.common.extensions.setSorting
import com.beltelio.presentation.features.filters.toActiveFilterChipPresentation
import com.beltelio.presentation.features.lists.workout.WorkoutListPresentation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced by passing another one; every
 * launched action uses it.
 */
internal class WorkoutListViewModelImpl(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getPagedWorkoutsUseCase: GetPagedWorkoutsUseCase,
    private val getWorkoutCount: GetCountUseCase,
    getWorkoutFilters: GetFiltersUseCase,
    private val setWorkoutFilters: SetFiltersUseCase,
    private val addWorkoutFilters: AddFiltersUseCase,
    private val clearActiveWorkoutsFilters: ClearActiveFiltersUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val removeDownloadUseCase: RemoveDownloadUseCase,
    private val getWorkoutMetaTextUseCase: GetWorkoutMetaTextUseCase,
    getUserUseCase: GetUserUseCase,
) : WorkoutListViewModel() {

    /**
     * The query starts as null when none is saved, and setQuery writes reach this flow.
     */
    private val activeQuery = savedStateHandle.getQuery(null)
    private val activeSorting = savedStateHandle.getSorting(Sorting.default)

    /**
     * Errors are logged and the flow then completes, so no further filter lists arrive after a
     * failure.
     */
    private val filters = getWorkoutFilters(false)
        .catch {
            Logger.e(it, "Workout filters loading failed")
        }

    /**
     * Runs again on every query or filter emission, and a null query is passed to the count as an
     * empty string.
     */
    private val countQueryAndFilters = activeQuery.combine(filters) { query, filters ->
        val count = getWorkoutCount(query.orEmpty(), filters)
        // Only filters with at least one active option become chips
        val chips = filters
            .filter { filter -> filter.options.any { it.isActive } }
            .flatMap { filter -> filter.toActiveFilterChipPresentation() }
        // Bundling the three values lets the outer combine destructure them in its lambda.
        Triple(count, query, chips)
    }

    /**
     * Any change in sorting, count, query, chips or user rebuilds the state. For example, a new
     * sorting keeps the last count and chips but requests a new paged flow for the same query,
     * tied to viewModelScope. Until the first emission, the state holds only the current saved
     * query and sorting.
     */
    override val workoutListState: StateFlow<WorkoutListState> =
        combine(activeSorting, countQueryAndFilters, getUserUseCase()) { sorting, (count, query, chips), user ->
            val countValue = count.value
            val workouts = getPagedWorkoutsUseCase(query.orEmpty(), sorting, viewModelScope)
                .distinctUntilChanged()
                .toListModels()
            // A null user leaves accessScope null.
            val userAccessScope = user?.accessScope
            WorkoutListState(
                pagingData = workouts,
                query = query,
                activeFilters = chips,
                sorting = sorting,
                workoutsCount = countValue,
                accessScope = userAccessScope,
            )
        }.stateIn(
            viewModelScope,
            sharingStarted,
            WorkoutListState(
                query = activeQuery.value,
                sorting = activeSorting.value,
            )
        )

    /**
     * A filter query found in saved state is applied once, when the view model is created.
     */
    init {
        savedStateHandle.getFilterQuery()?.let {
            setupQueryFilters(it)
        }
    }

    private fun setupQueryFilters(query: String) {
        viewModelScope.launch(dispatcher) {
            addWorkoutFilters(query)
        }
    }

    /**
     * Maps each page's items as they load. The subtitle comes from the meta text use case, and the
     * thumbnail is the medium image turned into a string.
     */
    private fun Flow<PagingData<Workout>>.toListModels(): Flow<PagingData<WorkoutListPresentation>> {
        return map { pagingData ->
            pagingData.map {
                WorkoutListPresentation(
                    id = it.id,
                    title = it.title,
                    subtitle = getWorkoutMetaTextUseCase(it),
                    thumbnail = it.image.medium.toString(),
                    download = it.download,
                    isFavorite = it.isFavorite,
                    isPlayable = it.isPlayable
                )
            }
        }
    }

    override fun addDownload(id: Workout.Id) {
        viewModelScope.launch(dispatcher) {
            addDownloadUseCase(id)
        }
    }

    override fun favoriteWorkout(workoutId: Workout.Id) {
        viewModelScope.launch(dispatcher) {
            favoriteWorkoutByIdUseCase(workoutId)
        }
    }

    /**
     * Active filters are cleared when this view model is destroyed. The launch is tied to no
     * lifecycle and nothing waits for it.
     */
    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled at this point, so a standalone scope is used
        CoroutineScope(dispatcher).launch {
            clearActiveWorkoutsFilters()
        }
    }

    override fun removeDownload(id: Workout.Id) {
        viewModelScope.launch(dispatcher) {
            removeDownloadUseCase(id)
        }
    }

    override fun removeFilter(filterId: Filter.Id) {
        viewModelScope.launch(dispatcher) {
            // Reads the current filter list once, drops the filter with the given id and passes
            // the rest to setWorkoutFilters.
            setWorkoutFilters(filters.first().filter { it.id != filterId })
        }
    }

    override fun removeQuery() {
        // Clearing the saved query makes activeQuery emit null, which reruns the count and the
        // workout list.
        savedStateHandle.setQuery(null)
    }

    override fun selectSorting(sorting: Sorting) {
        // The new sorting reaches activeSorting through saved state and rebuilds the paged list.
        savedStateHandle.setSorting(sorting)
    }

    private companion object {
        /**
         * The upstream keeps running for 5000 ms after the last collector leaves, so a collector
         * that returns within that time finds the state still active.
         */
        val sharingStarted = SharingStarted.WhileSubscribed(5000)
    }
}
