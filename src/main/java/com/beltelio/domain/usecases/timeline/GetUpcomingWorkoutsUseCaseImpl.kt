/*
 * Builds a paged flow of the user's upcoming workouts, choosing between downloaded workouts when
 * offline and the server schedule when online. Each branch yields a suspend loader taking an
 * offset and limit, which is handed with the caller's scope to getPagedUserWorkoutsUseCase. That
 * result flow is emitted, so the loader choice happens only when the returned flow is collected.
 */
package com.beltelio.domain.usecases.timeline

import androidx.paging.PagingData
import com.beltelio.common.models.Role
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.timeline.GetPagedUserWorkoutsUseCase
import com.beltelio.common.usecases.timeline.GetTimelineWorkoutsUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetScheduledDownloadedUserWorkoutsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetUpcomingWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getScheduledDownloadedUserWorkoutsUseCase: GetScheduledDownloadedUserWorkoutsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getPagedUserWorkoutsUseCase: GetPagedUserWorkoutsUseCase,
) : GetTimelineWorkoutsUseCase {

    override fun invoke(
        cachedIn: CoroutineScope,
        hasConnection: Boolean,
    ): Flow<PagingData<UserWorkout>> {
        // Nothing runs until collection, and each new collection makes the offline/online choice
        // again and, when online, fetches the user again.
        return flow {
            val pagedWorkouts = if (!hasConnection) {
                getPagedWorkoutsOffline()
            } else {
                // Only the first emitted user is taken, so the roles captured here apply to every
                // page of this flow; later role changes are not seen.
                val user = getUserUseCase().first()
                val roles = user.roles
                getPagedWorkoutsOnline(roles)
            }
            emitAll(getPagedUserWorkoutsUseCase.invoke(pagedWorkouts, cachedIn))
        }
    }

    // Downloaded workouts are delivered as a single page; any later offset yields nothing.
    private fun getPagedWorkoutsOffline(): suspend (offset: Int, limit: Int) -> List<UserWorkout> =
        { offset, _ ->
            if (offset != 0) {
                emptyList()
            } else {
                getScheduledDownloadedUserWorkoutsUseCase().first()
            }
        }

    /**
     * Offset and limit pass unchanged as page and size, so a request at offset 20 with limit 10
     * asks the repository for page=20, size=10, taking only its first emission.
     */
    private fun getPagedWorkoutsOnline(
        userRoles: List<Role>,
    ): suspend (offset: Int, limit: Int) -> List<UserWorkout> =
        { offset, limit ->
            userWorkoutRepository.getSchedules(
                page = offset,
                size = limit,
                userRoles = userRoles,
            ).first()
        }
}
