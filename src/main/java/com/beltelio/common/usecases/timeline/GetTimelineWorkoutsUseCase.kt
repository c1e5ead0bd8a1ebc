/*
 * Declares a non-suspending callable contract that takes a CoroutineScope and a connection
 * Boolean, returning a Flow of PagingData of UserWorkout.
 */
package com.beltelio.common.usecases.timeline

import androidx.paging.PagingData
import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface GetTimelineWorkoutsUseCase {

    operator fun invoke(
        cachedIn: CoroutineScope,
        hasConnection: Boolean
    ): Flow<PagingData<UserWorkout>>
}
