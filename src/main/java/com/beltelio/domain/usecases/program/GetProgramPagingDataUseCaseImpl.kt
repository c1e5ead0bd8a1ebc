/*
 * Builds a paged program list in which each program is marked active when it appears in the user's
 * active plans. invoke combines the active-plans flow with the program-filters flow and passes
 * each latest pair to search. flatMapLatest then switches to the newest repository paging flow and
 * cancels the previous one, so a change in plans or filters restarts the search.
 */
package com.beltelio.domain.usecases.program

import androidx.paging.PagingData
import androidx.paging.map
import com.beltelio.common.models.Filter
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.programs.GetProgramPagingDataUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetProgramPagingDataUseCaseImpl(private val getActivePlans: GetActivePlansUseCase,
                                      private val getProgramFilters: GetFiltersUseCase,
                                      private val programRepository: ProgramRepository
) : GetProgramPagingDataUseCase
{
    internal fun search(query: String?, sortColumns: List<Sorting>, filters: List<Filter>, plans: List<Plan>): Flow<PagingData<Program>>
    {
        // Ids are collected once per search call, and contains scans this list, so each program
        // costs one pass over the plans.
        val activeProgramIds = plans.map { it.program.id }
        return programRepository.search(query, sortColumns, filters).map { pagingData ->
            pagingData.map { program ->
                program.copy(isActive = activeProgramIds.contains(program.id))
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(query: String?, sortColumns: List<Sorting>): Flow<PagingData<Program>>
    {
        return flow {
            // combine emits only after both flows have emitted at least once, so no page appears
            // until plans and filters are known.
            emitAll(getActivePlans()
                    .combine(getProgramFilters(false)) { plans, filters -> search(query, sortColumns, filters, plans) }
                    .flatMapLatest { it }) // Flatten Flow<Flow<PagingData<Program>>> into Flow<PagingData<Program>>
        }
    }
}
