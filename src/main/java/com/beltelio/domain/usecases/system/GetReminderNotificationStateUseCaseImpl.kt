package com.beltelio.domain.usecases.system

import com.beltelio.common.platform.NotificationsFacade
import com.beltelio.common.usecases.system.GetReminderNotificationStateUseCase

class GetReminderNotificationStateUseCaseImpl(
    private val notificationsFacade: NotificationsFacade
) : GetReminderNotificationStateUseCase {
    /**
     * Only the "beltelio_reminders" id is checked; renaming it changes which setting is read.
     */
    override fun invoke(): Boolean = notificationsFacade.areNotificationsEnabled("beltelio_reminders")
}
