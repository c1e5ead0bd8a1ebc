/*
 * Prepares push notifications. On Android O and later it first creates two low-importance
 * notification channels, then configures the notification service with the application and a token
 * handler. Every new push token the service reports through that handler is forwarded to tracking
 * along with the application. Channels are created before setup, so they already exist when the
 * service starts.
 */
package com.beltelio.domain.usecases.notifications

import android.annotation.TargetApi
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.beltelio.common.platform.NotificationService
import com.beltelio.common.platform.PushTokenHandler
import com.beltelio.common.usecases.notifications.SetupPushNotificationsUseCase
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.shared.R

class SetupPushNotificationsUseCaseImpl(
    val application: Application,
    val notificationService: NotificationService,
    val tracking: Tracking
) : SetupPushNotificationsUseCase {

    /**
     * NotificationChannel needs API 26, so invoke calls this only behind an SDK check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        // Channel ids must stay fixed, because creating a channel with an existing id updates its
        // name and description instead of adding a second channel.
        val beltelioChannelId = "beltelio"
        val beltelioChannel = NotificationChannel(
            beltelioChannelId,
            application.getString(R.string.beltelio_title),
            NotificationManager.IMPORTANCE_LOW
        )
            .also { it.description = application.getString(R.string.beltelio_title) }
        val downloadsChannelId = "beltelio_downloads"
        val downloadsChannel = NotificationChannel(
            downloadsChannelId,
            application.getString(R.string.beltelio_downloads),
            NotificationManager.IMPORTANCE_LOW
        )
            .also { it.description = application.getString(R.string.beltelio_downloads) }

        val manager = application.getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(beltelioChannel)
        manager?.createNotificationChannel(downloadsChannel)
    }

    override suspend fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannels()
        notificationService.setup {
            this.application = this@SetupPushNotificationsUseCaseImpl.application
            pushTokenHandler = object : PushTokenHandler {
                override fun onNewToken(it: String) {
                    tracking.setPushToken(it, this@SetupPushNotificationsUseCaseImpl.application)
                }
            }
        }
    }
}
