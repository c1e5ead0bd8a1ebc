/*
 * Stores a UUID as its canonical string. UUID.fromString throws on malformed text, and null maps
 * to null.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import java.util.UUID

class UUIDConverter {
    @TypeConverter
    fun fromUUID(uuid: UUID?) = uuid?.toString()

    @TypeConverter
    fun toUUID(uuid: String?) = uuid?.let { UUID.fromString(it) }
}
