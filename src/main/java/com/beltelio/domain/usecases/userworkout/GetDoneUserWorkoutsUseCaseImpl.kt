/*
 * Streams the first page of the user's workout history, reloading it each time the user's roles
 * change and falling back to an empty list on network failure.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetDoneUserWorkoutsUseCase
import com.beltelio.core.networkerrors.NetworkError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GetDoneUserWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase
) : GetDoneUserWorkoutsUseCase {

    private companion object {
        const val ITEM_COUNT = 20
    }

    /**
     * Emissions with unchanged roles are dropped, so flatMapLatest restarts getHistory (cancelling
     * the prior query) only on a role change; catch turns an upstream NetworkError into one empty
     * list, ending the flow, and rethrows anything else.
     */
    override fun invoke(): Flow<List<UserWorkout>> =
        getUserUseCase()
            .map { it.roles }
            .distinctUntilChanged()
            .flatMapLatest { userWorkoutRepository.getHistory(0, ITEM_COUNT, it) }
            .catch { error ->
                if (error is NetworkError) emit(emptyList()) else throw error
            }
}
