/*
 * Passes the reminder prompt flag to the reminder repository's setShowPrompt and returns that
 * call's result unchanged.
 */
package com.beltelio.domain.usecases.reminder

import com.beltelio.common.repositories.ReminderRepository
import com.beltelio.common.usecases.reminder.SetShouldShowReminderPromptUseCase

internal class SetShouldShowReminderPromptUseCaseImpl(
	private val reminderRepository: ReminderRepository
) : SetShouldShowReminderPromptUseCase {
	override suspend fun invoke(shouldShow: Boolean) = reminderRepository.setShowPrompt(shouldShow)
}
