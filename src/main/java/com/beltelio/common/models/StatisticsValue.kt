/*
 * Statistic holding either a Number or a String, with each subclass fixing the type of value.
 */
package com.beltelio.common.models

sealed class StatisticsValue<T> {
    abstract val value: T

    data class Numeric(override val value: Number) : StatisticsValue<Number>()
    data class Text(override val value: String) : StatisticsValue<String>()
}
