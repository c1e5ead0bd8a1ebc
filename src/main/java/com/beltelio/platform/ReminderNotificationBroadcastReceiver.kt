/*
 * On each broadcast, logs a tracking event, shows the reminder notification, then schedules the
 * reminder again through the use cases.
 */
package com.beltelio.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.beltelio.presentation.app.App

class ReminderNotificationBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    with(App.instance.injection) {
      tracking(null).track("reminder_notification_shown")
      useCaseFactory.showReminderNotificationUseCase()
      useCaseFactory.rescheduleReminderUseCase()
    }
  }
}
