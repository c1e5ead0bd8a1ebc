/*
 * Schedules and cancels exact wake-up alarms through the system AlarmManager. Each alarm fires a
 * broadcast to the receiver class named by the Schedule. Both schedule and cancel rebuild the
 * PendingIntent from the Schedule's id and class, so cancel matches the alarm that was set earlier
 * with that same id and class.
 */
package com.beltelio.platform

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlarmManager.RTC_WAKEUP
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S

import com.beltelio.common.platform.Schedule
import com.beltelio.common.platform.Scheduler

class AlarmScheduler(private val context: Context) : Scheduler {

  private val alarmManager by lazy {
    context.getSystemService(AlarmManager::class.java)
  }

  @SuppressLint("MissingPermission")
  override fun schedule(schedule: Schedule) = alarmManager.setExactAndAllowWhileIdle(
    RTC_WAKEUP,
    schedule.alarm,
    schedule.asIntent()
  )

  override fun cancel(schedule: Schedule) = alarmManager.cancel(schedule.asIntent())

  /**
   * Before Android 12 exact alarms need no user grant, so true is returned.
   */
  override fun isEnabled(): Boolean =
    if (SDK_INT >= S) alarmManager.canScheduleExactAlarms() else true

  private fun Schedule.asIntent() = PendingIntent.getBroadcast(
    context,
    id,
    Intent(context, clazz),
    FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
  )
}
