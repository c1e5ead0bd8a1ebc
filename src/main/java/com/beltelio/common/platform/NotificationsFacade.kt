/*
 * Abstracts notification setup and display, so callers never touch the platform notification API.
 * Channels are set up through createNotificationChannels, enabled state can be queried with an
 * optional channel id, and reminders are shown from a title and description pair. The companion
 * holds three channel ids and a fixed reminder notification id.
 */
package com.beltelio.common.platform

interface NotificationsFacade {
    fun areNotificationsEnabled(channelId: String? = null): Boolean

    fun createNotificationChannels()

    fun showReminderNotification(notification: Notification)

    data class Notification(val title: String, val description: String)

    companion object {
        const val CHANNEL_ID_DOWNLOADS = "beltelio_downloads"
        const val CHANNEL_ID_REMINDER = "beltelio_reminders"
        const val CHANNEL_ID_PUSHES = "beltelio_pushes"

        const val NOTIFICATION_ID_REMINDER = 100
    }
}
