/*
 * Decides whether to show the reminder setup prompt by combining three checks and logging their
 * values. The stored reminder flow is read once with first(), so the call suspends until that flow
 * emits.
 */
package com.beltelio.domain.usecases.reminder

import kotlinx.coroutines.flow.first

import com.beltelio.common.repositories.ReminderRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.reminder.ShouldShowReminderPromptUseCase
import com.beltelio.logger.Logger

internal class ShouldShowReminderPromptUseCaseImpl(
    private val reminderRepository: ReminderRepository,
    private val workoutRepository: UserWorkoutRepository
) : ShouldShowReminderPromptUseCase {

    override suspend fun invoke(): Boolean {
        val firstWorkoutCompleted = workoutRepository.getCompletedLocallyCount() == 1
        val reminderExists = reminderRepository.load().first() != null
        val shouldBePrompted = reminderRepository.shouldShowPrompt()
        Logger.d("Reminder prompt: exists=$reminderExists shouldShow=$shouldBePrompted firstWorkout=$firstWorkoutCompleted")
        // True only with no saved reminder, the repository's prompt flag set and exactly one local
        // workout; a count of 2 already returns false.
        return !reminderExists && shouldBePrompted && firstWorkoutCompleted
    }
}
