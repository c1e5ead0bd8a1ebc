package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(private val metadata: Metadata) {
    @Serializable
    data class Metadata(
        val footername: String,
        val headername: String,
        val metadatatitle: String,
        val metadatadescription: String
    )

    /**
     * Every Row is encoded and decoded through Row.RowSerializer, not the default sealed-class
     * handling.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {
        @Serializable
        data class ProgressBadges(
            private val title: String,
            private val content: Content
        ) : Row() {
            /**
             * Fields with defaults may be absent from the payload, but rewarded, updatedAt and
             * images must be present or decoding fails.
             */
            @Serializable
            data class Content(
                val rewarded: Boolean,
                val title: String = "",
                val subtitle: String = "",
                val description: String = "",
                val earnedDescription: String = "",
                val updatedAt: String,
                val images: AppImages,
                val id: String = "",
            )
        }
    }
}
