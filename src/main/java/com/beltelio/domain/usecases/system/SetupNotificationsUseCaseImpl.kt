/*
 * Creates notification channels through NotificationsFacade, but only on Android O or later.
 */
package com.beltelio.domain.usecases.system

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import com.beltelio.common.platform.NotificationsFacade
import com.beltelio.common.usecases.system.SetupNotificationsUseCase

class SetupNotificationsUseCaseImpl(
    private val notificationsFacade: NotificationsFacade
) : SetupNotificationsUseCase {

    override fun invoke() {
        // Channels do not exist before API 26, so older devices do nothing here.
        if (SDK_INT >= O) {
            notificationsFacade.createNotificationChannels()
        }
    }

}
