/*
 * Serves workout filters from the local database and can refresh them from the workout service
 * first. getFilterOptions combines an optional error flow from the network load with two DAO
 * flows, so loaded filters reach callers only through the database streams. A load failure is
 * rethrown inside the combined flow to its collector. Option selections are written back through
 * setFilterOptions and reset with clearSelectedOptions.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toWorkoutEntity
import com.beltelio.common.transformers.toWorkoutModel
import com.beltelio.common.transformers.toWorkoutStateEntities
import com.beltelio.database.daos.WorkoutFilterDao
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.WorkoutService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class WorkoutFiltersRepositoryImpl(
    private val filterDao: WorkoutFilterDao,
    private val workoutService: WorkoutService,
    private val getUserLanguage: suspend () -> String
) : FiltersRepository {

    // Loads the filters from the network; on failure the cached filters are cleared and the error is emitted.
    private fun loadAsErrorsFlow(): Flow<Throwable?> = flow {
        // Success emits nothing, so only the initial null from onStart reaches combine.
        runCatching {
            loadFilters()
        }.fold(
            onSuccess = {},
            onFailure = {
                filterDao.clearOptions()
                filterDao.clearFilters()
                emit(it)
            },
        )
    }

    /**
     * Any exception from the language lookup, the request, the unwrap or the upsert propagates to
     * loadAsErrorsFlow's onFailure branch.
     */
    private suspend fun loadFilters() {
        val lang = getUserLanguage()
        val filtersResponse = workoutService.getFiltersOptions(lang)
        val filtersData = filtersResponse.getValueOrThrow()
        val filtersModel = filtersData.toModel()
        val filterEntities = filtersModel.map { it.toWorkoutEntity() }
        filterDao.upsert(filterEntities.toTypedArray())
    }

    override suspend fun clearSelectedOptions() {
        filterDao.clearFiltersState()
    }

    /**
     * With reload false the error flow holds only the onStart null, so results follow the two DAO
     * flows alone.
     */
    override fun getFilterOptions(reload: Boolean): Flow<List<Filter>> =
        combine(
            // The initial null lets the stored filters be combined before any load result arrives.
            (if (reload) loadAsErrorsFlow() else emptyFlow()).onStart { emit(null) },
            filterDao.getFilters(),
            filterDao.getOptionsWithState()
        ) { error, filters, options ->
            if (error != null) throw error
            // Options are keyed by filterId and looked up by filter.field, so options with
            // filterIds a, a, b give a to two entries and b to one.
            val groupedOptions = options.groupBy { it.option.filterId }
            filters.map { filter ->
                // A filter without stored options skips this whole emission.
                val opts = groupedOptions[filter.field] ?: return@combine null
                Pair(filter, opts).toWorkoutModel()
            }
        }
            .filterNotNull()

    override suspend fun setFilterOptions(filterOptions: List<Filter>) {
        // Each Filter yields a list of state entities; flattening joins them into one array for a
        // single upsert.
        val filterEntities = filterOptions
            .map { it.toWorkoutStateEntities() }
            .flatten()
            .toTypedArray()
        filterDao.upsert(filterEntities)
    }
}
