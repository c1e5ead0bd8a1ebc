/*
 * Stores a list of Workout.Challenge in one text column as a JSON array, with one object per
 * challenge holding seven fields under fixed key names. Writing appends the objects in list order,
 * so reading back preserves that order, and an empty list is written as "[]" and read back empty.
 * The key names in both methods must stay identical. When reading, a missing key throws
 * NullPointerException through !!, and a numeric field that is not a valid long throws.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.database.entities.Workout

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

class ChallengeListConverter {

    @TypeConverter
    fun fromListOfChallenges(challenges: List<Workout.Challenge>) =
        buildJsonArray {
            challenges.map { challenge ->
                add(
                    buildJsonObject {
                        put("id", challenge.id)
                        put("name", challenge.name)
                        put("historyStartInMs", challenge.historyStartInMs)
                        put("historyEndInMs", challenge.historyEndInMs)
                        put("feedbackStartInMs", challenge.feedbackStartInMs)
                        put("feedbackEndInMs", challenge.feedbackEndInMs)
                        put("challengeId", challenge.challengeId)
                    }
                )
            }
        }.toString()

    @TypeConverter
    fun toListOfChallenges(stringValue: String): List<Workout.Challenge> {
        // Malformed text makes parseToJsonElement throw, and a root that is not an array makes
        // jsonArray throw. Either way the row cannot be read.
        val json = Json.parseToJsonElement(stringValue)
        return json.jsonArray.map {
            Workout.Challenge(
                id = it.jsonObject["id"]!!.jsonPrimitive.long,
                name = it.jsonObject["name"]!!.jsonPrimitive.content,
                historyStartInMs = it.jsonObject["historyStartInMs"]!!.jsonPrimitive.long,
                historyEndInMs = it.jsonObject["historyEndInMs"]!!.jsonPrimitive.long,
                feedbackStartInMs = it.jsonObject["feedbackStartInMs"]!!.jsonPrimitive.long,
                feedbackEndInMs = it.jsonObject["feedbackEndInMs"]!!.jsonPrimitive.long,
                challengeId = it.jsonObject["challengeId"]!!.jsonPrimitive.long,
            )
        }
    }
}
