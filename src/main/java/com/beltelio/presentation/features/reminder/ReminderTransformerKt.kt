/*
 * Converts reminders between the Reminder model and ReminderPresentation. Selected weekdays are
 * stored as a Days bitmask, where bit i marks the i-th day of weekDays(locale). It also supplies
 * the ordered short day-name resources that joinSelected masks against.
 */
package com.beltelio.presentation.features.reminder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.beltelio.common.models.Reminder
import com.beltelio.common.utils.weekDays

import de.beltelio.app.beltelio.R

import java.util.Locale

import kotlinx.datetime.LocalTime

/**
 * Join days
 * Given array of days and Days value, produces comma separated days string
 */
@Composable
fun List<Int>.joinSelected(days: Days) = filterIndexed { index, _ ->
    days.bits and (1 shl index) != 0
}.map { stringResource(id = it) }.joinToString(", ")

@Composable
fun rememberDays(isSundayFirst: Boolean) = remember(isSundayFirst) {

    listOf(
        R.string.short_monday,
        R.string.short_tuesday,
        R.string.short_wednesday,
        R.string.short_thursday,
        R.string.short_friday,
        R.string.short_saturday,
        R.string.short_sunday
    ).apply {
        if (isSundayFirst) {
            // Rotating by one moves Sunday from the end to index 0, so bit 0 of a Days value is
            // then labelled Sunday.
            java.util.Collections.rotate(this, 1)
        }
    }
}

/**
 * Throws if time is null. For example, bits 0b101 keep the first and third days of
 * weekDays(locale).
 */
fun ReminderPresentation.toModel(locale: Locale) = Reminder(
    time = requireNotNull(this.time).let { (hours, minutes) ->
        LocalTime(hour = hours, minute = minutes)
    },
    days = weekDays(locale).filterIndexed { index, _ ->
        days.bits and (1 shl index) != 0
    }
)

/**
 * Days at indices 0 and 2 of weekDays(locale) give 1 and 4, which are OR-ed into Days(5).
 */
fun Reminder.toPresentation(locale: Locale) = ReminderPresentation(
    time = time.let {
        it.hour to it.minute
    },
    days = weekDays(locale).mapIndexed { index, day ->
        if (days.contains(day)) {
            1 shl index
        } else {
            0
        }
    }.reduce(Int::or).let(::Days)
)
