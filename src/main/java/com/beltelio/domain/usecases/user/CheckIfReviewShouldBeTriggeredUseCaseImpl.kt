package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.common.usecases.user.CheckIfReviewShouldBeTriggeredUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.first

class CheckIfReviewShouldBeTriggeredUseCaseImpl(
    private val inAppReviewRepository: InAppReviewRepository,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase
) : CheckIfReviewShouldBeTriggeredUseCase {
    /**
     * Suspends until the remote config flow emits its first value.
     */
    override suspend operator fun invoke(): Boolean {
        // Get remote config values
        val remoteConfigValues = getRemoteConfigValuesUseCase().first()

        // Check if we have any completed workouts
        val mostRecentWorkoutDateEpoch = inAppReviewRepository.lastCompletedWorkoutDate
        // Returns before any trim or tracking when no completed workout is stored.
        if (mostRecentWorkoutDateEpoch == 0L) return false

        // Remove old entries
        inAppReviewRepository.trimCompletedWorkoutDatesList(remoteConfigValues.inAppReviewNumberOfWorkoutsTrigger)

        // Check if the cooldown period has passed
        if (!inAppReviewRepository.isReviewTriggerAvailable(remoteConfigValues.inAppReviewDaysCooldown)) {
            // The trim above has already run, so old entries are dropped even when the cooldown
            // blocks.
            return false
        }

        // Check if enough workouts occurred recently
        val shouldTrigger = inAppReviewRepository.hasNumberOfRecentWorkoutsReachedThreshold(
            remoteConfigValues.inAppReviewNumberOfWorkoutsTrigger,
            remoteConfigValues.inAppReviewInTheLastNumberOfDays
        )

        // If review should be triggered, mark it as triggered and track it
        if (shouldTrigger) {
            // This write makes invoke more than a check: every true result is also recorded and
            // tracked.
            inAppReviewRepository.markReviewTriggeredAndTrack()
        }

        return shouldTrigger
    }
}
