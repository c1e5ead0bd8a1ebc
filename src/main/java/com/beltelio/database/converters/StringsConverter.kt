/*
 * Stores a list of strings as a JSON array string, using kotlinx serialization.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StringsConverter {
    private val json: Json = Json

    @TypeConverter
    fun fromList(list: List<String>): String = json.encodeToString(ListSerializer(String.serializer()), list)

    @TypeConverter
    fun toList(string: String): List<String> = runCatching {
        json.decodeFromString(ListSerializer(String.serializer()), string)
    }.getOrElse {
        emptyList()
    }
}
