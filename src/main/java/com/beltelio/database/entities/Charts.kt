/*
 * Describes a serializable chart of calories or workouts. It holds a total over a time unit and
 * dated points, and each point carries integer values tagged by series.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class Charts(
    val name: ChartType,
    val total: Int,
    val timeUnit: TimeUnit,
    val data: List<Point>,
) {
    enum class ChartType {
        CALORIES, WORKOUTS
    }

    enum class TimeUnit {
        UNKNOWN, DAYS, MONTHS
    }

    @Serializable
    data class Point(
        val date: Long,
        val values: List<Value>,
    ) {
        @Serializable
        data class Value(
            val value: Int,
            val type: Series,
        ) {
            enum class Series {
                BELTELIO, PROGRAM, EXTRA
            }
        }
    }
}
