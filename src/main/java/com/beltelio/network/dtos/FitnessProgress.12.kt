package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
class FitnessProgress(
    val widgets: List<Row>
) {
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {
        object RowSerializer : JsonContentPolymorphicSerializer<Row>(Row::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Row> {
                // A missing "type" falls through to Unknown, the same as any value other than
                // "widget". An element that isn't a JSON object, or a "type" that isn't a
                // primitive, throws instead.
                val type = element.jsonObject["type"]?.jsonPrimitive?.content
                return if (type == "widget") Widget.serializer()
                else Unknown.serializer()
            }
        }

        @Serializable
        data class Widget(
            val title: String,
            val items: List<Item>
        ) : Row() {
            @Serializable(with = Item.ItemSerializer::class)
            sealed class Item {
                // Chooses the item serializer from the JSON "type" field; anything but "target" is Unknown.
                object ItemSerializer : JsonContentPolymorphicSerializer<Item>(Item::class) {
                    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Item> {
                        // The same rule applies as for rows: a missing "type" also yields Unknown.
                        val type = element.jsonObject["type"]?.jsonPrimitive?.content
                        return if (type == "target") Target.serializer()
                        else Unknown.serializer()
                    }
                }

                @Serializable
                data class Target(
                    val content: Content?
                ) : Item() {
                    @Serializable
                    data class Content(
                        @Serializable(with = UUIDSerializer::class)
                        val id: UUID,
                        val userId: Int,
                        val value: Int,
                        val count: Int,
                        val interval: Interval,
                        val resourceType: String,
                        val currentStreak: Int,
                        val maxStreak: Int
                    )

                    /**
                     * Decoded by constant name, so an interval other than WEEK or MONTH fails the
                     * whole response rather than falling back to Unknown.
                     */
                    enum class Interval {
                        WEEK,
                        MONTH
                    }
                }
            }
        }

    }
}
