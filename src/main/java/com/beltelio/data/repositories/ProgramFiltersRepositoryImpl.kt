/*
 * Exposes program filters with their options as a flow, optionally refreshing them from the
 * network into the local database first. A reload fetches the options, maps them to entities and
 * upserts them, and any failure becomes an emitted error. The observed flow combines that error
 * stream with the stored filters and option states. A load error is rethrown to collectors, and
 * filters are only emitted once every one of them has options.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toProgramEntity
import com.beltelio.common.transformers.toProgramModel
import com.beltelio.common.transformers.toProgramStateEntities
import com.beltelio.database.daos.ProgramFilterDao
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.ProgramService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ProgramFiltersRepositoryImpl(
    private val programFilterDao: ProgramFilterDao,
    private val programService: ProgramService,
) : FiltersRepository {

    /**
     * Runs the load once per collection and emits only on failure, after clearing stored options
     * and filters, so a successful load completes without emitting.
     */
    private fun loadAsErrorsFlow(): Flow<Throwable> = flow {
        runCatching { loadFilters() }
            .exceptionOrNull()
            ?.also {
                programFilterDao.clearOptions()
                programFilterDao.clearFilters()
            }
            ?.let { emit(it) }
    }

    private suspend fun loadFilters() {
        // Any exception from the service call or mapping escapes to the runCatching in
        // loadAsErrorsFlow.
        programService.getFiltersOptions()
            .getValueOrThrow()
            .toModel()
            .map { it.toProgramEntity() }
            .toTypedArray()
            .let { programFilterDao.upsert(it) }
    }

    override suspend fun clearSelectedOptions() {
        programFilterDao.clearFiltersState()
    }

    override fun getFilterOptions(reload: Boolean): Flow<List<Filter>> = combine(
        // Start with "no error" so the stored filters are combined right away.
        (if (reload) loadAsErrorsFlow() else emptyFlow<Throwable?>()).onStart { emit(null) },
        programFilterDao.getFilters(),
        programFilterDao.getOptionsWithState()
    ) { error, filters, states ->
        error?.let { throw it }
        // Example: states with filter ids a, a, b give a map of a to two states and b to one; a
        // filter whose field is c finds no entry, so the whole emission becomes null and
        // filterNotNull drops it.
        val statesByFilter = states.groupBy { it.option.filterId }
        // Nothing is emitted while a filter has no stored options.
        filters
            .map { filter -> (filter to (statesByFilter[filter.field] ?: return@combine null)).toProgramModel() }
    }.filterNotNull()

    override suspend fun setFilterOptions(filterOptions: List<Filter>) {
        // Every filter expands to its state entities, flattened into one array so a single upsert
        // writes them all.
        filterOptions
            .map { it.toProgramStateEntities() }
            .flatten()
            .toTypedArray()
            .let { programFilterDao.upsert(it) }
    }
}
