package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
class Home {

    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        @Serializable
        class Progress : Section {

            @Serializable
            sealed interface Item {
                @Serializable
                data class ContentItem(val content: Content?)

                /**
                 * No property has a default, so decoding fails when any key is missing.
                 */
                @Serializable
                data class Content(
                    val count: Int,
                    val currentStreak: Int,
                    val id: String,
                    val interval: Interval,
                    val maxStreak: Int,
                    val resourceType: String,
                    val targetType: Type,
                    val userId: Int,
                    val value: Int,
                )

                /**
                 * Constants here and in Type decode from matching JSON strings by name, so
                 * renaming one breaks parsing of that value.
                 */
                enum class Interval {
                    WEEK,
                    MONTH
                }

                enum class Type {
                    WEEKLY_STREAK,
                    WORKOUT_AMOUNT
                }
            }
        }
    }
}
