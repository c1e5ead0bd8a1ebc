package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgress(
    val rows: List<Row>,
) {

    /**
     * Row.RowSerializer handles every row instead of the generated sealed-class serializer.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {
        @Serializable
        @SerialName("progress_statistics")
        data class ProgressStatistics(val title: String, val items: List<StatsItem>) : Row() {
            /**
             * JSON "total" fills currentValue and "previous" fills previousValue; "previous" and
             * "data" may be absent, leaving null.
             */
            @Serializable
            data class Content(
                val name: String,
                val displayPeriod: String,
                @SerialName("total")
                val currentValue: Int,
                @SerialName("previous")
                val previousValue: String? = null,
                @SerialName("data")
                val data: List<Payload>? = null
            ) {
                @Serializable
                data class Payload(val id: Int, val key: String, val value: Int)
            }
        }
    }
}
