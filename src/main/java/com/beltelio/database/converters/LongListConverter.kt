/*
 * Stores longs joined by commas: for example [3, 10] becomes "3,10". An empty list is written as
 * "", which reads back as an empty list, and a part that is not a number throws
 * NumberFormatException.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

class LongListConverter {
    companion object {
        private const val DELIMITER = ","
    }

    @TypeConverter
    fun fromLongList(longList: List<Long>): String = longList.joinToString(DELIMITER)

    @TypeConverter
    fun toLongList(string: String) = string
        .takeIf { it.isNotBlank() }
        ?.split(DELIMITER)
        ?.map { it.toLong() }
        ?: emptyList()
}
