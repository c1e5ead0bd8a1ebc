/*
 * Builds a stream of paged workouts that is rebuilt whenever the user, the workout filters or the
 * free popular workouts limit changes. These three flows are combined into one repository search.
 * Only the newest search's paging data is forwarded through a channel flow.
 */
package com.beltelio.domain.usecases.workout

import androidx.paging.PagingData
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetPagedWorkoutsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetPagedWorkoutsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
    private val getUserUseCase: GetUserUseCase,
    private val getWorkoutFilters: GetFiltersUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase
) : GetPagedWorkoutsUseCase {

    override suspend operator fun invoke(query: String?, sort: Sorting, cachedIn: CoroutineScope): Flow<PagingData<Workout>> {
        return channelFlow {
            val getUserFlow = getUserUseCase()
            val filtersFlow = getWorkoutFilters(false)
            val freePopularWorkoutsLimitFlow = getRemoteConfigValuesUseCase().map { it.freePopularWorkoutsLimit }

            // combine waits until all three flows have emitted once, so nothing is sent before
            // then.
            val workoutsFlow = combine(getUserFlow, filtersFlow, freePopularWorkoutsLimitFlow) { user, filters, limit ->
                // Non-premium users get the FREE sorting ahead of the requested one
                val sorting = buildList {
                    if (!user.isPremium) {
                        add(Sorting.FREE)
                    }
                    // For a non-premium user asking for sort S, the list is [FREE, S]. For a
                    // premium user it is [S].
                    add(sort)
                }
                workoutRepository.searchPaged(query, sorting, filters, limit, user.roles, cachedIn)
            }
            // Switch to the newest paged flow whenever user, filters or limit change
            workoutsFlow.collectLatest { pagedFlow ->
                pagedFlow.collectLatest {
                    // collectLatest runs this block in child coroutines, so channelFlow's send is
                    // needed here. A plain flow emit from those coroutines would break flow
                    // context rules.
                    send(it)
                }
            }
        }
    }
}
