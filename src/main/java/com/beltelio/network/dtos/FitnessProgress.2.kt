package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<Row>,
) {
    /**
     * Each row is encoded and decoded through RowSerializer instead of the plugin-generated
     * serializer for sealed classes.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {
        @Serializable
        data class JoinedChallenges(
            val title: String,
            val items: List<Content>,
        ) : Row() {
            @Serializable
            data class Content(
                val content: Challenge,
            )
        }

        @Serializable
        data class ProgressBadges(
            val title: String,
            val items: List<ProgressBadge>,
        ) : Row() {
            /**
             * Missing subtitle, description or earnedDescription keys decode as null, while the
             * fields without defaults must be present or decoding fails.
             */
            @Serializable
            internal data class Content(
                val rewarded: Boolean,
                val title: String,
                val subtitle: String? = null,
                val description: String? = null,
                val earnedDescription: String? = null,
                val updatedAt: String,
                val images: AppImages,
                val id: String,
            )
        }
    }

}
