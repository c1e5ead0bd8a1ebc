package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
        /**
         * List of progress rows.
         */
        val rows: List<@Serializable(Row.RowSerializer::class) Row>
)
{

    /**
     * Row is read and written by RowSerializer rather than the plugin's default sealed-class
     * handling, and the rows element type names the same serializer.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        @Serializable
        data class ProgressBenchmarks(
                @SerialName("title")
                val title: String,
                @SerialName("items")
                val items: List<BenchmarkItem>
        ) : Row() {

            @Serializable
            data class BenchmarkItem(
                    @SerialName("content")
                    val content: Content
            ) {

                /**
                 * JSON keys differ from property names: challengeId becomes id, challengeTitle
                 * becomes title and total becomes amount, so renaming a property keeps the wire
                 * format.
                 */
                @Serializable
                data class Content(
                        @SerialName("challengeId")
                        val id: Long,
                        @SerialName("challengeTitle")
                        val title: String,
                        @SerialName("total")
                        val amount: Int,
                        @SerialName("date")
                        val date: Long
                )
            }
        }

    }
}
