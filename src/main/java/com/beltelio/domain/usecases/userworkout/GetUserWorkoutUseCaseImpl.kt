/*
 * Streams one user workout from the repository, looked up with the current user's roles and
 * fetched again whenever those roles change.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GetUserWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase
) : GetUserWorkoutUseCase {

    /**
     * Roles are deduplicated, so user emissions with unchanged roles trigger no new lookup, and
     * flatMapLatest drops the previous repository flow once new roles arrive.
     */
    override operator fun invoke(userWorkoutId: UserWorkout.Id) =
        getUserUseCase()
            .map { user -> user.roles }
            .distinctUntilChanged()
            .flatMapLatest { roles ->
                userWorkoutRepository.getByIdOrNull(userWorkoutId, roles)
            }
}
