/*
 * Models one body-metric entry as one of three variants that share an id and a display name; only
 * Data adds a value and a date, both as strings.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.data.entities.Text

sealed interface ProgressMetricsPresentation {
    val id: MetricsId
    val name: Text

    enum class MetricsId { WEIGHT, WAIST, HIP, THIGH }

    data class Data(
        override val id: MetricsId,
        override val name: Text,
        val value: String,
        val date: String
    ) : ProgressMetricsPresentation

    data class Empty(
        override val id: MetricsId,
        override val name: Text
    ): ProgressMetricsPresentation

    /**
     * Holds the same fields as Empty, so only the type tells the two apart.
     */
    data class Locked(
        override val id: MetricsId,
        override val name: Text
    ): ProgressMetricsPresentation
}
