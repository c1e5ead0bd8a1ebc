/*
 * Models statistics payloads as a sealed kotlinx.serialization hierarchy, where the class
 * discriminator picks the TIME_SERIES or DATA_VALUES subclass. Both subclasses carry a name, a
 * total and a data list. Time series points pair a date with values tagged by Series, while data
 * values pair a key with a numeric value and optional metadata.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Statistics {

    abstract val name: StatisticsType

    abstract val total: Int

    enum class StatisticsType {
        /**
         * Default for name when the payload omits it.
         */
        UNKNOWN,
        CALORIES,
        WORKOUTS,
        WORKOUT_MINUTES,
        WORKOUT_CATEGORIES,
        WORKOUT_TRAINERS,
        TOP_WORKOUTS,
        MUSCLE_GROUPS,
        MAX_CONSECUTIVE_WEEKS,
    }

    /**
     * Decoded for discriminator TIME_SERIES; name and timeUnit fall back to UNKNOWN when absent,
     * while total and data are required.
     */
    @Serializable
    @SerialName("TIME_SERIES")
    data class TimeSeriesStatistics(
        override val name: StatisticsType = StatisticsType.UNKNOWN,
        override val total: Int,
        val timeUnit: TimeUnit = TimeUnit.UNKNOWN,
        val data: List<TimeSeries>,
    ) : Statistics() {

        @Serializable
        data class TimeSeries(val date: Long, val values: List<Value>) {
            @Serializable
            data class Value(val value: Int, val type: Series) {
                enum class Series {
                    BELTELIO, PROGRAM, EXTRA
                }
            }
        }
    }

    /**
     * Decoded for discriminator DATA_VALUES; id defaults to 0 and metadata to null when missing,
     * but key and value are required.
     */
    @Serializable
    @SerialName("DATA_VALUES")
    data class DataValuesStatistics(
        override val name: StatisticsType = StatisticsType.UNKNOWN,
        override val total: Int,
        val data: List<DataValue>
    ) : Statistics() {

        @Serializable
        data class DataValue(
            val id: Long = 0L,
            val key: String,
            val value: Long,
            val metadata: DataValueMetaData? = null,
        ) {
            @Serializable
            data class DataValueMetaData(
                val images: Images? = null,
                val uuid: String? = null,
            )
        }
    }

    enum class TimeUnit {
        UNKNOWN,
        DAYS,
        MONTHS
    }
}
