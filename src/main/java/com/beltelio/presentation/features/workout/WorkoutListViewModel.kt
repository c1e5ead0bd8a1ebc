package com.beltelio.presentation.features.workout

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import androidx.paging.PagingData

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

import hk.w0_2

import java.util.concurrent.atomic.AtomicBoolean

import kk.g_2
import kk.h0_2

import h4.f0_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class WorkoutListViewModel(
    private val dispatcher: CoroutineDispatcher = w0_2.b(),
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
     * Holds every choice from the latest emission, inactive ones included, so removeFilter can
     * rebuild the full set.
     */
    private var filterOptions = emptyList<FilterChoice<*>>()
    private val activeQuery: MutableStateFlow<String?> = h0_2.a(null)
    private val activeSorting: MutableStateFlow<Sorting> = h0_2.a(Sorting.POPULAR)
    /**
     * Null means no filters have been loaded yet, while an empty list means loaded with none
     * active.
     */
    private val filters: MutableStateFlow<List<FilterChipPresentation>?> = h0_2.a(null)

    private val navArgsSet = AtomicBoolean(false) // Request only once

    private val state = h0_2.a<WorkoutListState>(WorkoutListState.Idle)
    val workoutListState: StateFlow<WorkoutListState> = g_2.b(state)

    init {
        a_2.d(j0_2.a(this), dispatcher, null, {
            collectFilters()
        }, 2, null)
        a_2.d(j0_2.a(this), dispatcher, null, {
            collectScreenState()
        }, 2, null)
    }

    private suspend fun collectFilters() {
        g_2.o(g_2.f(getWorkoutFilters(false)) { }.map { it.filters }).collect { choices ->
            filterOptions = choices
            // Only choices with at least one active option become chips. If none are active, this
            // is an empty list, not null.
            filters.value = choices
                .filter { filter -> filter.options.any { option -> option.isActive } }
                .map { filter -> with(filter) { toChipPresentations() } }
        }
    }

    // Reloads the paged workouts whenever query, sorting or active filters change
    private suspend fun collectScreenState() {
        g_2.i(
            g_2.Q(
                g_2.k(activeQuery, activeSorting, g_2.v(filters)) { query, sorting, filters -> Triple(query, sorting, filters) }
            ) { (query, sorting, filters) ->
                g_2.s(
                    this,
                    g_2.v(getPagedWorkoutsUseCase(query, sorting, j0_2.a(this@WorkoutListViewModel)))
                        .toListModels()
                        .map { WorkoutListState.Result(it, query != null, filters) }
                )
            }
        ) { state.value = it }
    }

    private fun Flow<PagingData<Workout>>.toListModels(): Flow<PagingData<WorkoutListModel>> =
        map {
            // Each Workout item becomes a WorkoutListModel while paging order is kept.
            f0_2.c(it) { workout ->
                workout.toListModel()
            }
        }

    fun setQuery(query: String? = null) {
        activeQuery.value = query
        // Only non-null queries are tracked, so clearing the search is not reported.
        query?.run(tracking::workoutSearch)
    }

    fun selectSorting(sorting: Sorting) {
        activeSorting.value = sorting
    }

    fun clearFiltersAndFinish() {
        a_2.d(j0_2.a(this), null, null, {
            clearActiveWorkoutsFilters()
            // Finish is published only after clearing returns, so the next screen sees no active
            // filters.
            state.value = WorkoutListState.Finish
        }, 3, null)
    }

    fun addFilter(filterId: String, optionId: Long) = j0_2.a(this).launchWithIdlingResource(dispatcher) {
        // toInt keeps the low 32 bits, so an optionId of 4_294_967_297 becomes 1.
        addWorkoutFilters(filterId, optionId.toInt())
    }

    fun removeFilter(filterId: String) {
        a_2.d(j0_2.a(this), dispatcher, null, {
            // Drops every choice whose field matches filterId and writes the rest back. If filters
            // have not been collected yet, the written set is empty.
            setWorkoutFilters(FilterOptions(filterOptions.filter { it.field != filterId }))
        }, 2, null)
    }

    fun removeDownload(context: Context, workoutId: Long) =
        j0_2.a(this).launchWithIdlingResource {
            videoDownloadRepository.removeDownload(context, workoutId)
        }

    fun addDownload(context: Context, workoutId: Long) =
        j0_2.a(this).launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.addDownload(context, workoutId)
        }

    fun favoriteWorkout(workoutId: Long) =
        j0_2.a(this).launchWithIdlingResource(dispatcher) {
            favoriteWorkoutByIdUseCase(workoutId)
        }

    fun pauseDownload(context: Context) =
        j0_2.a(this).launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.pauseDownload(context)
        }

    fun resumeDownload(context: Context) =
        j0_2.a(this).launchWithIdlingResource(dispatcher) {
            videoDownloadRepository.resumeDownload(context)
        }

    fun setupArgumentFilter(listFilter: ListFilter) {
        // getAndSet lets only the first call apply the navigation filter. Repeated or concurrent
        // calls return without adding it again.
        if (navArgsSet.getAndSet(true)) return
        addFilter(listFilter.filterId, listFilter.optionId)
    }
}
