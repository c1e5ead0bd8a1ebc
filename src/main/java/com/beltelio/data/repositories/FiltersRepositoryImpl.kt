/*
 * Serves workout filter options from the local database and can first refresh them from the
 * network. getFilterOptions combines a refresh-error flow with two DAO flows. It rethrows a failed
 * refresh, and otherwise it rebuilds FilterOptions each time the stored filters or option states
 * change. Selections are saved as state entities, and they can be cleared as a whole.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.FilterOptions
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toStateEntities
import com.beltelio.database.daos.FilterDao
import com.beltelio.network.extensions.get
import com.beltelio.network.services.WorkoutService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class FiltersRepositoryImpl(
    private val filterDao: FilterDao,
    private val workoutService: WorkoutService,
) : FiltersRepository {

    /**
     * The error flow starts with null so combine can emit before the load finishes, and it emits
     * nothing more if the load succeeds. A failed load clears the stored filters and options
     * before its error is thrown below.
     */
    override fun getFilterOptions(localeString: String, reload: Boolean): Flow<FilterOptions> = combine(
        (if (reload) loadAsErrorsFlow(localeString) else emptyFlow()).onStart { emit(null) },
        filterDao.getFilters(),
        filterDao.getOptionsWithState(),
    ) { optionalError, filters, optionsWithState ->
        if (optionalError != null) {
            throw optionalError
        }

        // Options are grouped by filter id. If any filter has no options, the whole emission
        // becomes null, and filterNotNull drops it.
        val optionsWithStateMap = optionsWithState.groupBy { it.option.filterId }
        FilterOptions(
            filters = filters.map {
                (it to (optionsWithStateMap[it.field] ?: return@combine null)).toModel()
            }
        )
    }.filterNotNull()

    override suspend fun setFilterOptions(filterOptions: FilterOptions) {
        filterDao.upsert(*filterOptions.filters.flatMap {
            it.toStateEntities()
        }.toTypedArray())
    }

    override suspend fun clearSelectedOptions() {
        filterDao.clearFiltersState()
    }

    private fun loadAsErrorsFlow(localeString: String): Flow<Throwable> = flow {
        runCatching { loadFilters(localeString) }.onFailure {
            filterDao.clearOptions()
            filterDao.clearFilters()
            emit(it)
        }
    }

    /**
     * Any exception from the service call or the conversion reaches loadAsErrorsFlow.
     */
    private suspend fun loadFilters(localeString: String) {
        filterDao.upsert(*workoutService.getFiltersOptions(localeString).get().toModel().filters.map {
            it.toEntity()
        }.toTypedArray())
    }
}
