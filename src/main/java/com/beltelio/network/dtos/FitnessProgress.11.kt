package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class FitnessProgress(
    val rows: List<Row>
) {

    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        @Serializable
        data class Widget(
            val title: String,
            val items: List<Item>
        ) : Row() {

            /**
             * Bound with with=, so list elements are chosen by field content, not a class
             * discriminator.
             */
            @Serializable(with = Item.ItemSerializer::class)
            sealed class Item {

                // Picks the item serializer from the JSON "type" field; anything but "target" is Unknown.
                object ItemSerializer : JsonContentPolymorphicSerializer<Item>(Item::class) {
                    /**
                     * A missing "type" or a JSON null also lands on Unknown; a non-object element,
                     * or an object or array "type", throws instead of falling back.
                     */
                    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Item> =
                        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                            "target" -> Target.serializer()
                            else -> Unknown.serializer()
                        }
                }
            }
        }

        @Serializable
        data class Unknown(
            val type: String
        ) : Row()
    }
}
