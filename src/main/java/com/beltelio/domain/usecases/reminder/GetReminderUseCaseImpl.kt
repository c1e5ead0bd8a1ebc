/*
 * Returns the reminder repository's load result unchanged, without suspending;
 * SetReminderUseCaseImpl reads it as a flow.
 */
package com.beltelio.domain.usecases.reminder

import com.beltelio.common.repositories.ReminderRepository
import com.beltelio.common.usecases.reminder.GetReminderUseCase

internal class GetReminderUseCaseImpl(
	private val repository: ReminderRepository,
) : GetReminderUseCase {
	override operator fun invoke() = repository.load()
}
