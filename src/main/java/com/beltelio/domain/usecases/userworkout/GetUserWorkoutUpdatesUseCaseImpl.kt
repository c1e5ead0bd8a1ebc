/*
 * Invoking this use case hands back the repository's Flow of user workout update lists directly,
 * adding no filtering, mapping or collecting of its own.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkoutUpdate
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUpdatesUseCase
import kotlinx.coroutines.flow.Flow

class GetUserWorkoutUpdatesUseCaseImpl(
    private val repository: UserWorkoutRepository
) : GetUserWorkoutUpdatesUseCase {

    override operator fun invoke(): Flow<List<UserWorkoutUpdate>> {
        return repository.getUserWorkoutUpdates()
    }
}
