/*
 * Stores a URL as its string form and rebuilds it with the core toURL extension. Null maps to null
 * in both directions.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.core.extensions.toURL

import java.net.URL

class URLConverter {
    @TypeConverter
    fun fromURL(url: URL?) = url?.toString()

    @TypeConverter
    fun toURL(urlString: String?) = urlString?.toURL()
}
