package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<Row>
) {

    /**
     * Every Row is read and written through RowSerializer, not the sealed-class serializer the
     * plugin would generate.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        @Serializable
        data class Streaks(
            val title: String,
            val items: List<Item>
        ) : Row() {

            @Serializable
            data class Item(
                val content: Content
            ) {

                /**
                 * No field has a default, so a payload missing any of them fails to decode.
                 */
                @Serializable
                data class Content(
                    val id: String,
                    val userId: Int,
                    val value: Int,
                    val count: Int,
                    val interval: String,
                    val targetType: String,
                    val resourceType: String,
                    val currentStreak: Int,
                    val maxStreak: Int

                )
            }
        }
    }
}
