package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Home(val sections: List<Home.Section>) {

    /**
     * Sections decode through SectionSerializer rather than the default sealed-class handling, so
     * a new subtype must be handled there too.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        val title: String?

        @Serializable
        data class Progress(
            val items: List<Item>,
            override val title: String?,
        ) : Section {

            @Serializable
            sealed interface Item {

                enum class Type {
                    WEEKLY_STREAK,
                    WORKOUT_AMOUNT,
                }

                /**
                 * These SerialName values identify each row type in the payload; renaming one
                 * stops matching rows from decoding.
                 */
                @Serializable
                @SerialName("streaks_row")
                data class Streaks(override val items: List<ContentItem>) : Item

                @Serializable
                @SerialName("targets_row")
                data class Target(override val items: List<ContentItem>) : Item

                val items: List<ContentItem>

            }

        }
    }

}
