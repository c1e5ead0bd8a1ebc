package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<Row>
) {
    /**
     * Rows decode through RowSerializer, not kotlinx's default sealed-class handling.
     */
    @Serializable(Row.RowSerializer::class)
    sealed class Row {
        @Serializable
        data class ProgressBadges(
            val title: String,
            val items: List<ProgressBadge>
        ) : Row() {
            /**
             * Only the class's serial name changes to "badge"; field names are untouched.
             */
            @SerialName("badge")
            @Serializable
            data class ProgressBadge(
                val content: Content
            )

            @Serializable
            data class Content(
                val images: AppImages
            ) {
                @Serializable
                data class AppImages(
                    val apps: Images
                ) {
                    /**
                     * All three images lack defaults, so a missing one fails decoding.
                     */
                    @Serializable
                    data class Images(
                        val animatedImage: Image,
                        val image: Image,
                        val disabledImage: Image
                    )
                }
            }
        }
    }
}
