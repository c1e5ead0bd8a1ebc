/*
 * Wraps NotificationManagerCompat to create the app's three notification channels, check whether
 * notifications can appear, and post the reminder notification. On Android 8 and above,
 * createNotificationChannels has to run before showReminderNotification, because the reminder is
 * posted to the "beltelio_reminders" channel that it creates.
 */
package com.beltelio.platform

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat

import com.beltelio.common.platform.NotificationsFacade
import com.beltelio.shared.R

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class NotificationsFacadeImpl(private val context: Context) : NotificationsFacade {
  /**
   * With a channel id, both the app-wide switch and that channel must be on. An unknown id gives a
   * null channel, which fails the == true check and yields false.
   */
  override fun areNotificationsEnabled(channelId: String?) = NotificationManagerCompat.from(context).run {
    if (channelId == null) {
      areNotificationsEnabled()
    } else {
      areNotificationsEnabled() && getNotificationChannelCompat(channelId)?.isEnabled == true
    }
  }

  @SuppressLint("InlinedApi")
  override fun createNotificationChannels() {
    // Channel ids are fixed strings; showReminderNotification posts to "beltelio_reminders".
    val pushChannel = createChannel(
      R.string.beltelio_title,
      "beltelio_pushes",
      NotificationManager.IMPORTANCE_LOW
    )
    val downloadChannel = createChannel(
      R.string.beltelio_downloads,
      "beltelio_downloads",
      NotificationManager.IMPORTANCE_LOW
    )
    // Only this channel is high importance, so only it gets vibration in createChannel.
    val reminderChannel = createChannel(
      R.string.beltelio_reminders,
      "beltelio_reminders",
      NotificationManager.IMPORTANCE_HIGH
    )
    val notificationHelper = NotificationManagerCompat.from(context)
    notificationHelper.createNotificationChannel(pushChannel)
    notificationHelper.createNotificationChannel(downloadChannel)
    notificationHelper.createNotificationChannel(reminderChannel)
  }

  override fun showReminderNotification(notification: NotificationsFacade.Notification) {
    // Without the POST_NOTIFICATIONS grant, the reminder is dropped with no error.
    if (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    val (title, message) = notification
    val launcherIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // Tapping the notification opens the app's launch activity; FLAG_IMMUTABLE keeps the intent
    // from being altered.
    val pendingIntent = PendingIntent.getActivity(
      context,
      0,
      launcherIntent,
      PendingIntent.FLAG_IMMUTABLE
    )
    val bigText = NotificationCompat.BigTextStyle().bigText(message)
    val notificationBuilder = NotificationCompat.Builder(context, "beltelio_reminders")
      .setContentTitle(title)
      .setSmallIcon(R.drawable.ic_logo_outline)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      .setCategory(NotificationCompat.CATEGORY_REMINDER)
      .setContentIntent(pendingIntent)
      .setAutoCancel(true)
      .setOnlyAlertOnce(true)
      .setStyle(bigText)
    // Because the id is fixed, a new reminder replaces the one still shown instead of stacking,
    // and setOnlyAlertOnce stops that replacement from alerting again.
    NotificationManagerCompat.from(context).notify(NotificationsFacade.NOTIFICATION_ID_REMINDER, notificationBuilder.build())
  }

  private fun createChannel(
    nameRes: Int,
    channelId: String,
    importance: Int
  ) = NotificationChannelCompat.Builder(channelId, importance)
    .setName(context.getString(nameRes))
    .setVibrationEnabled(importance == NotificationManager.IMPORTANCE_HIGH)
    .build()

  /**
   * A channel the user has switched off has importance NONE, so it counts as disabled.
   */
  private val NotificationChannelCompat.isEnabled get() = importance != NotificationManager.IMPORTANCE_NONE
}
