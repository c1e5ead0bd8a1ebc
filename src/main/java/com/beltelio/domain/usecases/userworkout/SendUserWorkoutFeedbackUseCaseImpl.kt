/*
 * Sends a rating for one user workout through the repository, running the call on a configurable
 * dispatcher.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.SendUserWorkoutFeedbackUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * A caller-supplied dispatcher replaces the Dispatchers.Default default for the send.
 */
class SendUserWorkoutFeedbackUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val userWorkoutRepository: UserWorkoutRepository
) : SendUserWorkoutFeedbackUseCase {

    /**
     * withContext suspends the caller until the send finishes on the dispatcher, then returns the
     * repository's result, and any exception thrown there propagates to the caller.
     */
    override suspend operator fun invoke(userWorkoutId: UserWorkout.Id, rating: UserWorkout.Rating) =
        withContext(dispatcher) {
            userWorkoutRepository.sendFeedback(userWorkoutId, rating)
        }
}
