package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

@Serializable
data class FitnessProgress(
    val rows: List<Row>
) {
    @Serializable
    class Header

    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {
        @Serializable
        data class ProgressMetrics(
            val title: String,
            val items: List<MetricsItem>
        ) : Row() {
            @Serializable
            data class MetricsItem(
                val content: Content,
            ) {
                @Serializable
                data class Content(
                    val type: String,
                    val value: Long,
                    @SerialName("recordedTime")
                    val date: Long,
                )

            }
        }

        // Chooses the concrete row type from the JSON content of each element.
        object RowSerializer : JsonContentPolymorphicSerializer<Row>(Row::class) {
            /**
             * The element is never inspected, so every row decodes as ProgressMetrics and needs
             * its fields.
             */
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Row> =
                ProgressMetrics.serializer()
        }
    }

    @Serializable
    data class Attributes(
        val title: String
    ) {
        /**
         * False only when the title has exactly two characters or is exactly "a": "ab" and "a" are
         * hidden, while "", "b" and "abc" stay visible.
         */
        fun isVisible() = title.length != 2 && !(title.length == 1 && title[0] == 'a')
    }

    @Serializable
    data class Media(val image: Image)
    @Serializable
    data class Image(val url: String)
}
