/*
 * Counts the programs matching a search query and a filter list by forwarding both unchanged to
 * ProgramRepository.getProgramCount. An empty query or an empty filter list gets no special
 * handling here.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.filters.GetCountUseCase

class GetProgramCountUseCaseImpl constructor(
    private val programsRepository: ProgramRepository,
) : GetCountUseCase {
    override suspend operator fun invoke(query: String, filters: List<Filter>): Count =
        programsRepository.getProgramCount(query, filters)
}
