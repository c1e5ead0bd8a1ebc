/*
 * Supplies the timeline with a paged flow of completed user workouts, choosing how pages load by
 * connectivity. Offline, pages come from the completed downloaded workouts; online, the user's
 * roles are read once and repository history is paged with them. The chosen suspend loader takes
 * (offset, limit) and is passed with the caching scope to the paged-workouts use case, whose
 * values are re-emitted.
 */
package com.beltelio.domain.usecases.timeline

import androidx.paging.PagingData
import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.timeline.GetPagedUserWorkoutsUseCase
import com.beltelio.common.usecases.timeline.GetTimelineWorkoutsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetCompletedDownloadedUserWorkoutsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetCompletedWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getCompletedDownloadedUserWorkoutsUseCase: GetCompletedDownloadedUserWorkoutsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getPagedUserWorkoutsUseCase: GetPagedUserWorkoutsUseCase
) : GetTimelineWorkoutsUseCase {

    override operator fun invoke(
        cachedIn: CoroutineScope,
        hasConnection: Boolean
    ): Flow<PagingData<UserWorkout>> = flow {
        val getPagedUserWorkouts = if (hasConnection.not()) {
            getPagedWorkoutsOffline()
        } else {
            // Only the first emitted user is read, so role changes after collection starts do not
            // reach this flow.
            val userRoles = getUserUseCase().first().roles
            getPagedWorkoutsOnline(userRoles)
        }

        getPagedUserWorkoutsUseCase(getPagedUserWorkouts, cachedIn).collect { value ->
            emit(value)
        }
    }

    private fun getPagedWorkoutsOnline(userRoles: List<Role>): suspend (Int, Int) -> List<UserWorkout> {
        // The lambda captures the roles, and each page request takes only the first history
        // emission.
        return { offset: Int, limit: Int ->
            userWorkoutRepository.getHistory(offset, limit, userRoles).first()
        }
    }

    // Downloaded workouts are delivered as a single first page.
    private fun getPagedWorkoutsOffline(): suspend (Int, Int) -> List<UserWorkout> {
        // The limit is ignored, so offset 0 returns the whole downloaded list even when it holds
        // more than one page's worth.
        return { offset: Int, _: Int ->
            (if (offset == 0) getCompletedDownloadedUserWorkoutsUseCase().first() else emptyList())
        }
    }
}
