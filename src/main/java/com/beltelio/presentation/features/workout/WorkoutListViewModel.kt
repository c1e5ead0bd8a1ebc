/*
 * Backs a paged workout list with a search query, a sorting choice and chips for the active
 * filters, and reloads the paged workouts whenever any of these changes. Two coroutines start at
 * construction. One mirrors the stored filter choices into a local snapshot and into the chip
 * flow. The other combines query, sorting and chips and publishes Result states. The list waits
 * until chips exist. The public actions only call use cases or the download repository, except
 * that clearFiltersAndFinish also sets the state.
 */
package com.beltelio.presentation.features.workout

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map

import com.beltelio.common.models.FilterChoice
import com.beltelio.common.models.FilterOptions
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.AddWorkoutFilterOptionsUseCase
import com.beltelio.common.usecases.workouts.ClearActiveWorkoutsFiltersUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetPagedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutFilterOptionsUseCase
import com.beltelio.common.usecases.workouts.SetWorkoutFilterOptionsUseCase
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.filters.toChipPresentations
import com.beltelio.presentation.features.lists.workout.ListFilter
import com.beltelio.presentation.features.tracking.Tracking

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class WorkoutListViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getPagedWorkoutsUseCase: GetPagedWorkoutsUseCase,
    private val getWorkoutFilters: GetWorkoutFilterOptionsUseCase,
    private val setWorkoutFilters: SetWorkoutFilterOptionsUseCase,
    private val addWorkoutFilters: AddWorkoutFilterOptionsUseCase,
    private val clearActiveWorkoutsFilters: ClearActiveWorkoutsFiltersUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val videoDownloadRepository: VideoDownloadRepository,
    private val tracking: Tracking,
) : ViewModel() {

    /**
     * Holds the last full choice list, including filters with no active option, so removeFilter
     * can rebuild the options without one field.
     */
    private var filterOptions = emptyList<FilterChoice<*>>()
    private val activeQuery: MutableStateFlow<String?> = MutableStateFlow(null)
    private val activeSorting: MutableStateFlow<Sorting> = MutableStateFlow(Sorting.POPULAR)
    /**
     * Null means the filters have not loaded yet, and collectScreenState's filterNotNull holds
     * back the first page load until a list, possibly empty, arrives.
     */
    private val filters: MutableStateFlow<List<FilterChipPresentation>?> = MutableStateFlow(null)

    /**
     * Ensures setupArgumentFilter applies its filter at most once for this ViewModel, however
     * often it is called.
     */
    private val navArgsSet = AtomicBoolean(false) // Request only once

    private val state = MutableStateFlow<WorkoutListState>(WorkoutListState.Idle)
    val workoutListState: StateFlow<WorkoutListState> = state.asStateFlow()

    init {
        viewModelScope.launch(dispatcher) {
            collectFilters()
        }
        viewModelScope.launch(dispatcher) {
            collectScreenState()
        }
    }

    private suspend fun collectFilters() {
        // On error, compareAndSet replaces only null, so chips that already loaded are kept, while
        // an early failure gives an empty list and lets the list load unfiltered.
        // distinctUntilChanged skips equal choice lists.
        getWorkoutFilters(false).catch { filters.compareAndSet(null, emptyList()) }.map { it.filters }.distinctUntilChanged().collect { choices ->
            filterOptions = choices
            // Only filters with at least one active option become chips. For example, with three
            // filters of which one has an active option, chips come from that one alone.
            filters.value = choices
                .filter { filter -> filter.options.any { option -> option.isActive } }
                .map { filter -> with(filter) { toChipPresentations() } }
        }
    }

    // Reloads the paged workouts whenever query, sorting or active filters change
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun collectScreenState() {
        // combine emits only after all three flows have a value. transformLatest cancels the
        // previous paging flow on each change, so pages for an old query or sorting stop reaching
        // the state. In the Result, the query flag is true for any non-null query, including an
        // empty string.
        combine(activeQuery, activeSorting, filters.filterNotNull()) { query, sorting, filters -> Triple(query, sorting, filters) }
            .transformLatest { (query, sorting, filters) ->
                emitAll(
                    getPagedWorkoutsUseCase(query, sorting, viewModelScope).filterNotNull()
                        .toListModels()
                        .map { WorkoutListState.Result(it, query != null, filters) }
                )
            }
            .collect { state.value = it }
    }

    /**
     * Maps every workout inside each PagingData to its list model without collecting the pages.
     */
    private fun Flow<PagingData<Workout>>.toListModels(): Flow<PagingData<WorkoutListModel>> =
        map {
            it.map { workout ->
                workout.toListModel()
            }
        }

    fun setQuery(query: String? = null) {
        activeQuery.value = query
        // Only non-null queries are tracked, so clearing the search with null records nothing.
        query?.run(tracking::workoutSearch)
    }

    fun selectSorting(sorting: Sorting) {
        activeSorting.value = sorting
    }

    fun clearFiltersAndFinish() {
        viewModelScope.launch {
            clearActiveWorkoutsFilters()
            // Finish is set only after the clear use case returns.
            state.value = WorkoutListState.Finish
        }
    }

    fun addFilter(filterId: String, optionId: Long) = viewModelScope.launchWithIdlingResource(dispatcher) {
        // toInt keeps the low 32 bits, so an optionId outside the Int range is passed wrapped.
        addWorkoutFilters(filterId, optionId.toInt())
    }

    fun removeFilter(filterId: String) {
        viewModelScope.launch(dispatcher) {
            // Keeps every choice whose field differs from filterId. If none matches, the same
            // options are written back unchanged.
            setWorkoutFilters(FilterOptions(filterOptions.filter { it.field != filterId }))
        }
    }

    fun removeDownload(context: Context, workoutId: Long) =
        viewModelScope.launchWithIdlingResource {
            videoDownloadRepository.removeDownload(Workout.Id(workoutId))
        }

    fun addDownload(context: Context, workoutId: Long) =
        viewModelScope.launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.addDownload(Workout.Id(workoutId))
        }

    fun favoriteWorkout(workoutId: Long) =
        viewModelScope.launchWithIdlingResource(dispatcher) {
            favoriteWorkoutByIdUseCase(Workout.Id(workoutId))
        }

    fun pauseDownload(context: Context) =
        viewModelScope.launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.pauseDownload()
        }

    fun resumeDownload(context: Context) =
        viewModelScope.launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.resumeDownload()
        }

    fun setupArgumentFilter(listFilter: ListFilter) {
        // getAndSet returns the previous value, so only the first call gets past this check.
        if (navArgsSet.getAndSet(true)) return
        addFilter(listFilter.filterId, listFilter.optionId)
    }
}
