/*
 * Suspending contract that produces a Flow of paged workout data from an optional query, a sort
 * order and a scope.
 */
package com.beltelio.common.usecases.workouts

import androidx.paging.PagingData
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface GetPagedWorkoutsUseCase {
    /**
     * The query is nullable, so callers may ask for results without a search term; the scope
     * argument is named after the Paging library's cachedIn operator.
     */
    suspend operator fun invoke(
        query: String?,
        sort: Sorting,
        cachedIn: CoroutineScope
    ): Flow<PagingData<Workout>>
}
