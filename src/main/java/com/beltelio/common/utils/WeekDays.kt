package com.beltelio.common.utils

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Collections
import java.util.Locale

fun isSundayFirst(locale: Locale): Boolean = WeekFields.of(locale).firstDayOfWeek == DayOfWeek.SUNDAY

/**
 * Monday first, or Sunday first for Sunday-start locales; any other first day still gives Monday
 * first.
 */
fun weekDays(locale: Locale): List<DayOfWeek> {
    val days = DayOfWeek.entries.toList()
    if (isSundayFirst(locale)) {
        // Moves Sunday from the end of the week to the front
        Collections.rotate(days, 1)
    }
    return days
}
