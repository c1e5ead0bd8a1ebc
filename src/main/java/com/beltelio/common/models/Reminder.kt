/*
 * Pairs a time of day with the weekdays a reminder applies to.
 */
package com.beltelio.common.models

import java.time.DayOfWeek
import kotlinx.datetime.LocalTime

data class Reminder(
    val time: LocalTime,
    val days: List<DayOfWeek>,
)
