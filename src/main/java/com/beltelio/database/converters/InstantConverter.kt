/*
 * Stores an Instant as its ISO-8601 string and parses it back. Null maps to null in both
 * directions, so nullable columns are supported.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import kotlinx.datetime.Instant

class InstantConverter {
    @TypeConverter
    fun fromInstant(instant: Instant?) = instant?.toString()

    @TypeConverter
    fun toInstant(value: String?) = value?.let { Instant.parse(it) }
}
