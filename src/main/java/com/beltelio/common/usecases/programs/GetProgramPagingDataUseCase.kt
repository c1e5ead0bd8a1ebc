package com.beltelio.common.usecases.programs

import androidx.paging.PagingData
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.Flow

/**
 * Pages of the programs that match the query, the sorting and the active program filters.
 */
interface GetProgramPagingDataUseCase {
    operator fun invoke(query: String?, sortColumns: List<Sorting>): Flow<PagingData<Program>>
}
