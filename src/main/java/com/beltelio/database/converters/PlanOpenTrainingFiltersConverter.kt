/*
 * Stores a nullable Plan.OpenTrainingFilters as a JSON object with three id arrays (category,
 * goal, intensity level) and the min and max durations in seconds. A null value stays null in both
 * directions. Reading requires all five keys and throws a JSONException listing the expected and
 * found keys if any is missing. Every value is read through its text content and toInt, so ids and
 * durations must fit in an Int.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.database.entities.Plan

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

import org.json.JSONException

class PlanOpenTrainingFiltersConverter {
    @TypeConverter
    fun fromPlanOpenTrainingFilters(openTrainingFilters: Plan.OpenTrainingFilters?) =
        openTrainingFilters?.let {
            buildJsonObject {
                // Inside forEach, the inner `it` is each id, while the outer `it` is the filters
                // object. Each id is added to the array in list order.
                put("categoryIds", buildJsonArray { it.categoryIds.forEach { add(it) } })
                put("goalIds", buildJsonArray { it.goalIds.forEach { add(it) } })
                put("intensityLevelIds", buildJsonArray { it.intensityLevelIds.forEach { add(it) } })
                put("maxDurationInSeconds", it.maxDurationInSeconds)
                put("minDurationInSeconds", it.minDurationInSeconds)
            }.toString()
        }

    @TypeConverter
    fun toPlanOpenTrainingFilters(openTrainingFilters: String?) =
        openTrainingFilters?.let {
            val json = Json.parseToJsonElement(it)
            val keys = listOf(
                "categoryIds",
                "goalIds",
                "minDurationInSeconds",
                "maxDurationInSeconds",
                "intensityLevelIds"
            )
            // Checking all keys first ensures the !! lookups below cannot fail. Extra keys in the
            // object are ignored.
            if (json.jsonObject.keys.containsAll(keys)) {
                Plan.OpenTrainingFilters(
                    goalIds = json.jsonObject["goalIds"]!!.jsonArray.map { it.jsonPrimitive.content.toInt() },
                    intensityLevelIds = json.jsonObject["intensityLevelIds"]!!.jsonArray.map { it.jsonPrimitive.content.toInt() },
                    minDurationInSeconds = json.jsonObject["minDurationInSeconds"]!!.jsonPrimitive.content.toInt(),
                    maxDurationInSeconds = json.jsonObject["maxDurationInSeconds"]!!.jsonPrimitive.content.toInt(),
                    categoryIds = json.jsonObject["categoryIds"]!!.jsonArray.map { it.jsonPrimitive.content.toInt() },
                )
            } else {
                throw JSONException("Missing key for JSONObject. Needed: ${keys.joinToString()}, but got ${json.jsonObject.keys.joinToString()}")
            }
        }
}
