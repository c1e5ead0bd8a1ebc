/*
 * Holds a day's nutrition points, keyed by an epoch-millisecond timestamp, and turns that
 * timestamp into a two-line label: a weekday or the localized word for today on top, then the day
 * and month below.
 */
package com.beltelio.presentation.entities.nutrition

import android.content.Context
import com.beltelio.core.extensions.isToday
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.common.extensions.string
import com.beltelio.shared.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class NutritionStatsItem(val date: Long, var points: Int) {
    /**
     * The clock and timeZone parameters decide which local date counts as today.
     */
    fun getDateString(context: Context, clock: Clock = Clock.System, timeZone: TimeZone = TimeZone.currentSystemDefault(), locale: Locale = App.systemLocale) : String {
        val localDateTime = Instant.fromEpochMilliseconds(date).toLocalDateTime(timeZone)
        val day = if (localDateTime.isToday(timeZone, clock)) {
            context.string(R.string.today)
        } else {
            // Drops the trailing period that some locales put after abbreviated weekday names.
            SimpleDateFormat("EE", locale).format(date).removeSuffix(".")
        }
        // Only the weekday line is upper-cased, and the two parts are joined with a newline.
        return listOf(day.uppercase(locale), localDateTime.date.getDayAndMonthString(locale)).joinToString("\n")
    }
}
