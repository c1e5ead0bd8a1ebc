package com.beltelio.common.usecases.programs

import androidx.paging.PagingData
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.Flow

/**
 * Pages through the programs that match the query, in the given sort order.
 */
fun interface GetProgramPagingDataUseCase {
    operator fun invoke(query: String?, sortColumns: List<Sorting>): Flow<PagingData<Program>>
}
