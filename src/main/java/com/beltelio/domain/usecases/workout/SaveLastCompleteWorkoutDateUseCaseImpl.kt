/*
 * Records when a workout was completed, as a Long in milliseconds, by passing it unchanged to the
 * in-app review repository, as a plain non-suspend call.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.common.usecases.workouts.SaveLastCompleteWorkoutDateUseCase

class SaveLastCompleteWorkoutDateUseCaseImpl(
    private val inAppReviewRepository: InAppReviewRepository,
) : SaveLastCompleteWorkoutDateUseCase {

    override fun invoke(timeInMs: Long) {
        inAppReviewRepository.saveCompletedWorkoutDate(timeInMs)
    }
}
