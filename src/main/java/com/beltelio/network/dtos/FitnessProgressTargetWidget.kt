/*
 * Models a fitness progress response as a list of rows decoded from JSON objects that carry a
 * "type" field. RowSerializer and ItemSerializer read that field before choosing a concrete class.
 * A "widget" row becomes Widget, and each of its items goes through ItemSerializer, which maps
 * "target" to Target and any other value to Unknown. An unrecognised row type stops decoding with
 * SerializationException, while unrecognised items are kept as Unknown.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
class FitnessProgress(
    val rows: List<FitnessProgress.Row>,
) {
    @Serializable(Row.RowSerializer::class)
    abstract class Row {
        @Serializable
        data class Widget(
            val title: String,
            val items: List<Item>,
        ) : Row() {
            @Serializable(Item.ItemSerializer::class)
            sealed class Item {
                @SerialName("target")
                @Serializable
                data class Target(
                    val icon: String,
                    val target: String,
                    val progress: Float,
                ) : Item()

                @Serializable
                data class Unknown(val type: String) : Item()

                // Picks the item serializer from the "type" field; unrecognised types become Unknown
                @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
                object ItemSerializer : JsonContentPolymorphicSerializer<Item>(Item::class) {
                    /**
                     * A missing "type" also selects Unknown; for example, {"type":"ring"} decodes
                     * as Unknown("ring").
                     */
                    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                        "target" -> Target.serializer()
                        else -> Unknown.serializer()
                    }
                }
            }
        }

        // Picks the row serializer from the "type" field
        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        object RowSerializer : JsonContentPolymorphicSerializer<Row>(Row::class) {
            /**
             * Only "widget" is accepted, and the exception fails decoding of the enclosing
             * FitnessProgress.
             */
            override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                "widget" -> Row.Widget.serializer()
                else -> throw SerializationException("Unknown row type")
            }
        }
    }
}
