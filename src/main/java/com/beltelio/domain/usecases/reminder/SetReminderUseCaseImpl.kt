/*
 * Replaces the stored reminder and its alarms. invoke first cancels the alarms for the reminder
 * the repository currently emits. It then either saves and schedules the new reminder, or deletes
 * the stored one when given null. Cancel and schedule both use the ISO weekday number as the
 * schedule id.
 */
package com.beltelio.domain.usecases.reminder

import com.beltelio.common.models.Reminder
import com.beltelio.common.platform.Scheduler
import com.beltelio.common.repositories.ReminderRepository
import com.beltelio.common.usecases.reminder.SetReminderUseCase
import com.beltelio.common.usecases.system.GetTimeZoneUseCase
import com.beltelio.core.extensions.plus
import java.time.DayOfWeek
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.atTime
import kotlinx.datetime.todayIn
import kotlinx.datetime.toLocalDateTime

internal class SetReminderUseCaseImpl(
	private val clock: Clock,
	private val scheduler: Scheduler,
	private val getTimeZone: GetTimeZoneUseCase,
	private val repository: ReminderRepository,
) : SetReminderUseCase {

	/**
	 * Cancelling needs only the weekday, so each day becomes a schedule with alarm 0.
	 */
	private fun cancel(reminder: Reminder) {
		reminder.days.forEach {
			scheduler.cancel(it.asSchedule())
		}
	}

	/**
	 * Example: days Monday, time 09:00, now Monday 08:00. Both day 0 and day 7 pass the filters,
	 * and take(1) keeps only today. At 10:00, day 0 fails and next Monday is used.
	 */
	private fun schedule(reminder: Reminder) {
		val (time, days) = reminder
		val timeZone = getTimeZone()
		val today = clock.todayIn(timeZone)
		val now = clock.now().toLocalDateTime(timeZone)

		// Covers today and the following seven days, so a day whose time has already passed today falls on next week
		(0..DayOfWeek.entries.size).asSequence()
			.map { today.atTime(time).plus(it.days) }
			.filter { days.contains(it.dayOfWeek) }
			.filter { it > now }
			.map { it.asSchedule(timeZone) }
			.take(days.size)
			.forEach(scheduler::schedule)
	}

	/**
	 * The stored reminder is read before save or delete changes it; with nothing stored,
	 * firstOrNull gives null and nothing is cancelled.
	 */
	override suspend operator fun invoke(reminder: Reminder?) {
		repository.load().firstOrNull()?.let(::cancel)
		if (reminder != null) {
			repository.save(reminder)
			schedule(reminder)
		} else {
			repository.delete()
		}
	}
}
