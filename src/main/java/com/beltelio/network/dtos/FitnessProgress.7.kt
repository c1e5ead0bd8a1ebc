package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<@Serializable(with = Row.RowSerializer::class) Row>
) {
    /**
     * Row subtypes are picked by RowSerializer rather than the default sealed-class discriminator,
     * so a new subtype needs handling there.
     */
    @Serializable(with = RowSerializer::class)
    sealed class Row {

        @Serializable
        data class ProgressPhotoSection(
            val title: String,
            @SerialName("items")
            val photos: List<Wrapper>
        ) : Row() {

            /**
             * Each photo arrives nested under a "content" key; this wrapper mirrors that nesting.
             */
            @Serializable
            data class Wrapper(
                @SerialName("content")
                val photo: ProgressPhoto
            )
        }

        @Serializable
        data class ProgressStatistics(
            val title: String,
            val items: List<StatsItem>
        ) : Row()
    }
}
