/*
 * Formats kotlinx LocalDate values as locale-aware strings by converting them to
 * java.time.LocalDate and using java.time formatters, or a pattern derived from the locale's short
 * DateFormat. The relative helpers test today, then tomorrow (and, in one case, yesterday) against
 * the given clock and time zone, and otherwise fall back to a weekday or full-date string built by
 * the helpers above them. getDateString joins the weekday and day-and-month helpers into one
 * phrase.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.core.extensions.isToday
import com.beltelio.core.extensions.isTomorrow
import com.beltelio.core.extensions.isYesterday
import com.beltelio.data.entities.Text
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate

const val REGISTRATION_MINIMUM_AGE = 16L

/**
 * German gets "preposition WEEKDAY, day-month" and every other language gets "preposition
 * day-month"; when addPreposition is false the preposition is empty and trim removes the leading
 * space it leaves.
 */
fun LocalDate.getDateString(context: Context, locale: Locale, addPreposition: Boolean): String {
    val dayName: String = getDayOfWeekString(locale).uppercase(locale)
    val dayAndMonthString: String = getDayAndMonthString(locale)
    val preposition: String = (if (addPreposition) context.getString(R.string.on) else null).orEmpty()
    var string: String
    // Compares language codes only, so any German-language locale takes this branch, not just
    // Germany.
    string = if (locale.language == Locale.GERMANY.language) String.format(locale, "%s %s, %s", preposition, dayName, dayAndMonthString)
    else String.format(locale, "%s %s", preposition, dayAndMonthString)
    return string.trim()
}

/**
 * For a short pattern such as "dd.MM.yy", removing y gives "dd.MM." and the suffix removal gives
 * "dd.MM"; for "M/d/yy" it gives "M/d". Year letters are removed case-insensitively.
 */
fun LocalDate.getDayAndMonthString(locale: Locale = App.systemLocale): String {
    val sdf: SimpleDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale) as SimpleDateFormat
    // Strip the year part and its separators from the locale's short date pattern
    val pattern: String = sdf.toPattern().removePrefix(".").removeSuffix(".")
        .replace("y", "", true).removePrefix(".").removeSuffix(".").removePrefix("/")
        .removeSuffix("/").replace(" 'г'", "", true)
    return java.time.format.DateTimeFormatter.ofPattern(pattern, locale).format(this.toJavaLocalDate())
}

/**
 * "EE" is the abbreviated weekday name; a trailing dot is dropped so abbreviations that end in one
 * lose it.
 */
fun LocalDate.getDayOfWeekString(locale: Locale): String = java.time.format.DateTimeFormatter.ofPattern("EE").withLocale(locale)
    .format(this.toJavaLocalDate()).removeSuffix(".")

/**
 * Only exactly Locale.UK gets the fixed two-digit-year slash pattern; other locales use
 * java.time's localized SHORT style.
 */
fun LocalDate.getFullDateFormatted(locale: Locale): String = if (locale == Locale.UK) java.time.format.DateTimeFormatter
    .ofPattern("dd/MM/yy").format(this.toJavaLocalDate())
else
    java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.SHORT).withLocale(locale)
        .format(this.toJavaLocalDate())

/**
 * The order of day, month and year is fixed for every locale; only the full month name is
 * localized.
 */
fun LocalDate.getHumanReadableDateFormatted(locale: Locale): String {
    val formatter = java.time.format.DateTimeFormatter.ofPattern("d MMMM yyyy")
        .withLocale(locale)
    return this.toJavaLocalDate().format(formatter)
}

/**
 * Checks run in order today, tomorrow, yesterday; the matched word is lowercased with the given
 * locale, otherwise the short full date is returned.
 */
fun LocalDate.getRelativeDayOrFullDateString(
    context: Context,
    clock: Clock = Clock.System,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    locale: Locale = App.systemLocale
): String {
    return when {
        isToday(timeZone, clock) -> context.getString(R.string.today).lowercase(locale)
        isTomorrow(timeZone, clock) -> context.getString(R.string.tomorrow).lowercase(locale)
        isYesterday(timeZone, clock) -> context.getString(R.string.yesterday).lowercase(locale)
        else -> getFullDateFormatted(locale)
    }
}

/**
 * Wraps either a string resource id or the raw weekday abbreviation in Text; there is no yesterday
 * case, so past dates show a weekday.
 */
@Deprecated("Use getTodayTomorrowOrDay() with getStringUseCase() to avoid using Text")
fun LocalDate.getTodayTomorrowOrDay(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    clock: Clock = Clock.System,
    locale: Locale = App.systemLocale
): Text = when {
    isToday(timeZone, clock) -> Text(R.string.today)
    isTomorrow(timeZone, clock) -> Text(R.string.tomorrow)
    else -> Text(getDayOfWeekString(locale))
}

/**
 * Same order as the deprecated overload, but resolves the resource immediately through the use
 * case's invoke operator.
 */
fun LocalDate.getTodayTomorrowOrDay(
    getStringUseCase: GetStringUseCase,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    clock: Clock = Clock.System,
    locale: Locale = App.systemLocale
): String = when {
    isToday(timeZone, clock) -> getStringUseCase(R.string.today)
    isTomorrow(timeZone, clock) -> getStringUseCase(R.string.tomorrow)
    else -> getDayOfWeekString(locale)
}
