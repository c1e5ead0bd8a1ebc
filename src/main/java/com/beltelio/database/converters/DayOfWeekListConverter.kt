/*
 * Stores days as their ISO numbers, 1 for Monday through 7 for Sunday, joined by ";": for example
 * [MONDAY, FRIDAY] becomes "1;5". A blank string reads back as an empty list, and a number outside
 * 1–7 makes DayOfWeek.of throw.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import java.time.DayOfWeek

class DayOfWeekListConverter {
    companion object {
        private const val DELIMITER = ";"
    }

    @TypeConverter
    fun fromDayOfWeekList(dayOfWeekList: List<DayOfWeek>): String =
        dayOfWeekList.joinToString(DELIMITER) { it.value.toString() }

    @TypeConverter
    fun toDayOfWeekList(listString: String) =
        listString.takeIf { it.isNotBlank() }?.split(DELIMITER)?.map { DayOfWeek.of(it.toInt()) } ?: emptyList()
}
