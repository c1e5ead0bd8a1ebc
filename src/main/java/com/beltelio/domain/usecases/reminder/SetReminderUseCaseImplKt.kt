/*
 * Builds Schedule values for ReminderNotificationBroadcastReceiver, with the ISO weekday number,
 * Monday 1 to Sunday 7, as id.
 */
@file:JvmName("SetReminderUseCaseImplKt")

package com.beltelio.domain.usecases.reminder

import com.beltelio.common.platform.Schedule
import com.beltelio.platform.ReminderNotificationBroadcastReceiver
import java.time.DayOfWeek
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.toInstant

/**
 * Alarm 0 carries no time; this form is only used for cancelling.
 */
fun DayOfWeek.asSchedule() = Schedule(
	id = isoDayNumber,
	alarm = 0,
	clazz = ReminderNotificationBroadcastReceiver::class.java
)

/**
 * Alarm is this date-time's instant in the given zone, as epoch milliseconds.
 */
fun LocalDateTime.asSchedule(timeZone: TimeZone) = Schedule(
	id = dayOfWeek.isoDayNumber,
	alarm = toInstant(timeZone).toEpochMilliseconds(),
	clazz = ReminderNotificationBroadcastReceiver::class.java
)
