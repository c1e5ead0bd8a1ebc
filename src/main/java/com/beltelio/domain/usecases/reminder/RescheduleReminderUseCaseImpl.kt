package com.beltelio.domain.usecases.reminder

import com.beltelio.common.platform.Scheduler
import com.beltelio.common.usecases.reminder.RescheduleReminderUseCase
import com.beltelio.common.usecases.system.GetTimeZoneUseCase
import com.beltelio.core.extensions.plus
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.toLocalDateTime

/**
 * This use case is responsible for rescheduling reminders.
 * At the moment it is a naive implementation that reschedules reminders one week from now.
*/
internal class RescheduleReminderUseCaseImpl(
	private val clock: Clock,
	private val scheduler: Scheduler,
	private val getTimeZone: GetTimeZoneUseCase
) : RescheduleReminderUseCase {
	/**
	 * Moves the local wall-clock time forward seven days, so the weekday and therefore the
	 * schedule id stay the same. For example, Monday 18:00 becomes the next Monday 18:00 with id
	 * 1.
	 */
	override operator fun invoke() {
		val timeZone = getTimeZone()
		val now = clock.now()
			.toLocalDateTime(timeZone)
			.plus(7.days)
			.asSchedule(timeZone)
		scheduler.schedule(now)
	}
}
