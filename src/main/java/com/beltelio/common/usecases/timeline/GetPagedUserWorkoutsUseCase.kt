/*
 * Declares a callable contract that turns a suspending page loader, given page number and page
 * size, plus a CoroutineScope into a Flow of PagingData of UserWorkout.
 */
package com.beltelio.common.usecases.timeline

import androidx.paging.PagingData
import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface GetPagedUserWorkoutsUseCase {

    operator fun invoke(
        getPagedWorkouts: suspend (pageNo: Int, perPage: Int) -> List<UserWorkout>,
        cachedIn: CoroutineScope
    ): Flow<PagingData<UserWorkout>>
}
