/*
 * Keeps recipe filters in a local database in step with a remote service, and exposes them as a
 * flow of filter models joined with each option's stored state. When a reload is requested, the
 * data is fetched first. If the fetch fails, the stored filters and options are cleared and the
 * error is thrown through the flow. Option selections are written back as state entities and can
 * be cleared.
 */
package com.beltelio.data.repositories

import kotlinx.coroutines.flow.onStart
import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toRecipeEntity
import com.beltelio.common.transformers.toRecipeModel
import com.beltelio.common.transformers.toRecipeStateEntities
import com.beltelio.database.daos.RecipeFilterDao
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.RecipeService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class RecipeFiltersRepositoryImpl(
    private val recipeFilterDao: RecipeFilterDao,
    private val recipeService: RecipeService,
) : FiltersRepository {

    /**
     * A successful load emits nothing, so only a failure reaches the collector, after both tables
     * are wiped.
     */
    private fun loadAsErrorsFlow(): Flow<Throwable> = flow {
        try {
            loadFilters()
        } catch (t: Throwable) {
            recipeFilterDao.clearOptions()
            recipeFilterDao.clearFilters()
            emit(t)
        }
    }

    private suspend fun loadFilters() {
        recipeService.getFiltersOptions()
            .getValueOrThrow()
            .toModel()
            .map(Filter::toRecipeEntity)
            .let { filters ->
                recipeFilterDao.upsert(filters.toTypedArray())
            }
    }

    override suspend fun clearSelectedOptions() {
        recipeFilterDao.clearFiltersState()
    }

    override fun getFilterOptions(reload: Boolean): Flow<List<Filter>> = combine(
        (if (reload) loadAsErrorsFlow() else emptyFlow<Throwable?>()).onStart { emit(null) },
        recipeFilterDao.getFilters(),
        recipeFilterDao.getOptionsWithState(),
    ) { error, filters, options ->
        if (error != null) throw error
        // Options are keyed by filterId, which must match a filter's field for the lookup below.
        val optionsByFilter = options
            .groupBy { it.option.filterId }

        filters.map {
            // A filter without stored options yields no emission
            val filterOptions = optionsByFilter[it.field]
                ?: return@combine null
            (it to filterOptions).toRecipeModel()
        }
    }
        .filterNotNull()

    /**
     * Each filter expands to a list of state entities, and all of them are flattened into one
     * upsert.
     */
    override suspend fun setFilterOptions(filterOptions: List<Filter>) {
        recipeFilterDao.upsert(
            filterOptions.map(Filter::toRecipeStateEntities)
                .flatten()
                .toTypedArray()
        )
    }
}
