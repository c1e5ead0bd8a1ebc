/*
 * Exposes the repository's Flow of user workouts for one plan id as a callable use case, returning
 * that Flow as is without collecting, filtering or mapping it.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutForPlanUseCase
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class GetUserWorkoutForPlanUseCaseImpl(
    private val repository: UserWorkoutRepository
) : GetUserWorkoutForPlanUseCase {

    override operator fun invoke(planId: UUID): Flow<List<UserWorkout>> {
        return repository.getByPlanId(planId)
    }
}
