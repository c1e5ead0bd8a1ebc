/*
 * Streams the user workouts for a list of workout ids, fetched with the current user's roles and
 * fetched again whenever those roles change.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutsUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class GetUserWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
    private val getUserUseCase: GetUserUseCase
) : GetUserWorkoutsUseCase {

    /**
     * The whole ids list goes to the repository in one call, and a role change cancels the running
     * collection before starting a new one.
     */
    override operator fun invoke(ids: List<Workout.Id>) =
        getUserUseCase()
            .map { user -> user.roles }
            .distinctUntilChanged()
            .flatMapLatest { roles ->
                userWorkoutRepository.getByWorkoutId(ids, roles)
            }
}
