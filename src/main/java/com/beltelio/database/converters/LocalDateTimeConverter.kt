/*
 * Stores a LocalDateTime as its ISO-8601 text, which has no time zone, and parses it back with
 * LocalDateTime.parse. Null maps to null in both directions.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import kotlinx.datetime.LocalDateTime

class LocalDateTimeConverter {
    @TypeConverter
    fun fromLocalDateTime(localDateTime: LocalDateTime?) = localDateTime?.toString()

    @TypeConverter
    fun toLocalDateTime(localDateTimeString: String?) = localDateTimeString?.let { LocalDateTime.parse(it) }
}
