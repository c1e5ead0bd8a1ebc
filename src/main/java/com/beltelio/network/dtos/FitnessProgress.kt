package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<Row>,
) {
    /**
     * RowSerializer replaces kotlinx's default polymorphic handling when decoding Row subtypes.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        @Serializable
        data class CompletedChallenges(val items: List<Content>) : Row() {
            @Serializable
            data class Content(val content: Challenge)
        }

    }

}
