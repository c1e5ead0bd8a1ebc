/*
 * Stores an Image's small, medium and large URLs as a JSON object under those keys, using each
 * URL's string form. Reading turns each value back into a URL with the core toURL extension. All
 * three keys are required and extra keys are ignored.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.Image

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

import org.json.JSONException

class ImageConverter {
    @TypeConverter
    fun fromImage(image: Image) =
        buildJsonObject {
            put("small", image.small.toString())
            put("medium", image.medium.toString())
            put("large", image.large.toString())
        }.toString()

    @TypeConverter
    fun toImage(image: String): Image {
        val json = Json.parseToJsonElement(image)
        val keys = listOf("small", "medium", "large")
        // Checking all keys before using !! means a missing key throws a JSONException naming the
        // expected and found keys, rather than a bare NullPointerException.
        if (json.jsonObject.keys.containsAll(keys)) {
            return Image(
                small = json.jsonObject["small"]!!.jsonPrimitive.content.toURL(),
                medium = json.jsonObject["medium"]!!.jsonPrimitive.content.toURL(),
                large = json.jsonObject["large"]!!.jsonPrimitive.content.toURL()
            )
        } else {
            throw JSONException("Missing key for JSONObject. Needed: ${keys.joinToString()}, but got ${json.jsonObject.keys.joinToString()}")
        }
    }
}
