package com.beltelio.common.models

/**
 * A body mass index with the ranges it is read against. A min or max of 0 leaves that side of a
 * range open.
 */
data class Bmi(
    val value: Float,
    val title: String,
    val description: String,
    val ranges: List<Range>,
) {
    data class Range(
        val min: Int,
        val max: Int,
        val type: Type,
        val label: String,
    ) {
        enum class Type {
            UNDER_WEIGHT,
            NORMAL,
            OVER_WEIGHT,
        }
    }
}

/**
 * The range with the highest min not above the value; the bounds are whole numbers, so 24.5 is
 * still in a range that ends at 24.
 */
fun Bmi.currentRange(): Bmi.Range =
    ranges.filter { it.min <= value }.maxByOrNull { it.min } ?: ranges.first()
