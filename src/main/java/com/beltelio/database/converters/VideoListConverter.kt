/*
 * Stores a list of Workout.Video as a JSON array of objects, each with an "id" and the video URL's
 * string form under "url". Reading rebuilds each video in array order: the id comes from its text
 * content, and the URL goes back through the core toURL extension. Malformed text, a root that is
 * not an array, or an entry missing either key throws, which fails the read.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.Workout

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class VideoListConverter {
    @TypeConverter
    fun fromListOfVideos(videos: List<Workout.Video>) =
        buildJsonArray {
            // Each video adds one object, in list order, so the order is kept when the list is
            // read back.
            videos.map { video ->
                add(
                    buildJsonObject {
                        put("id", video.id)
                        put("url", video.url.toString())
                    }
                )
            }
        }.toString()

    @TypeConverter
    fun toListOfVideos(stringValue: String): List<Workout.Video> {
        val json = Json.parseToJsonElement(stringValue)
        return json.jsonArray.map {
            Workout.Video(
                id = it.jsonObject["id"]!!.jsonPrimitive.content,
                url = it.jsonObject["url"]!!.jsonPrimitive.content.toURL(),
            )
        }
    }
}
