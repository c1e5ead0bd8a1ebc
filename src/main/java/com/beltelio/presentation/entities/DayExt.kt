/*
 * Extension properties map each DayOfWeek to a short-name string, a long-name string or a button
 * view id, and turn a set of days into the numbers of the days it leaves out; each when covers all
 * seven days, so it needs no else branch.
 */
package com.beltelio.presentation.entities

import com.beltelio.shared.R
import java.time.DayOfWeek
import java.util.EnumSet

val DayOfWeek.shortName: Int
    get() = when (this) {
        DayOfWeek.MONDAY -> R.string.short_monday
        DayOfWeek.TUESDAY -> R.string.short_tuesday
        DayOfWeek.WEDNESDAY -> R.string.short_wednesday
        DayOfWeek.THURSDAY -> R.string.short_thursday
        DayOfWeek.FRIDAY -> R.string.short_friday
        DayOfWeek.SATURDAY -> R.string.short_saturday
        DayOfWeek.SUNDAY -> R.string.short_sunday
    }
val DayOfWeek.longName: Int
    get() = when (this) {
        DayOfWeek.MONDAY -> R.string.long_monday
        DayOfWeek.TUESDAY -> R.string.long_tuesday
        DayOfWeek.WEDNESDAY -> R.string.long_wednesday
        DayOfWeek.THURSDAY -> R.string.long_thursday
        DayOfWeek.FRIDAY -> R.string.long_friday
        DayOfWeek.SATURDAY -> R.string.long_saturday
        DayOfWeek.SUNDAY -> R.string.long_sunday
    }
val DayOfWeek.resourceIdentifier: Int
    get() {
        return when (this) {
            DayOfWeek.MONDAY -> R.id.btnMonday
            DayOfWeek.TUESDAY -> R.id.btnTuesday
            DayOfWeek.WEDNESDAY -> R.id.btnWednesday
            DayOfWeek.THURSDAY -> R.id.btnThursday
            DayOfWeek.FRIDAY -> R.id.btnFriday
            DayOfWeek.SATURDAY -> R.id.btnSaturday
            DayOfWeek.SUNDAY -> R.id.btnSunday
        }
    }
/**
 * Takes the days missing from the set and maps each to DayOfWeek.value, Monday 1 to Sunday 7;
 * EnumSet iterates in declaration order, so {MONDAY, WEDNESDAY} gives [2, 4, 5, 6, 7], an empty
 * set gives 1 to 7 and a full set gives an empty list.
 */
val EnumSet<DayOfWeek>.restDayIndices: List<Int>
    get() {
        val restDays = EnumSet.complementOf(this)
        return restDays.map { it.value }
    }
