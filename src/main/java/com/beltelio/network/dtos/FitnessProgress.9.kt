package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class FitnessProgress(
    val rows: List<Row>,
) {

    /**
     * Rows are dispatched on their content, so an unlisted type string maps to Unknown rather than
     * failing the rows list.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        @Serializable
        data class ProgressStatistics(
            val title: String,
            val items: List<StatsItem>,
        ): Row() {

            @Serializable
            data class StatsItem(
                val content: Content,
            )
        }

        // Picks the row type from the "type" field; unrecognised types fall back to Unknown.
        object RowSerializer : JsonContentPolymorphicSerializer<Row>(
            Row::class
        ) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Row> {
                // A missing "type" yields null and falls back to Unknown, but a row that is not a
                // JSON object, or a "type" holding an object or array, throws instead. Matching is
                // exact and case-sensitive.
                return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                    "metrics_row" -> ProgressMetrics.serializer()
                    "joined_challenges_row" -> JoinedChallenges.serializer()
                    "progress_photos_row" -> ProgressPhotoSection.serializer()
                    "challenges_row" -> CompletedChallenges.serializer()
                    "statistics_row" -> ProgressStatistics.serializer()
                    "badges_row" -> ProgressBadges.serializer()
                    "legacychallenges_row" -> ProgressBenchmarks.serializer()
                    "streaks_row" -> Streaks.serializer()
                    "transparent_full_length" -> Widget.serializer()
                    else -> Unknown.serializer()
                }
            }
        }

    }

}
