/*
 * Writes the reminder prompt flag through the reminder repository's setShowPrompt;
 * SetShouldShowReminderPromptUseCaseImpl has the same body and interface.
 */
package com.beltelio.domain.usecases.reminder

import com.beltelio.common.repositories.ReminderRepository
import com.beltelio.common.usecases.reminder.SetShouldShowReminderPromptUseCase

internal class SetReminderPromptUseCaseImpl(
	private val reminderRepository: ReminderRepository
) : SetShouldShowReminderPromptUseCase {
	override suspend fun invoke(shouldShow: Boolean) = reminderRepository.setShowPrompt(shouldShow)
}
