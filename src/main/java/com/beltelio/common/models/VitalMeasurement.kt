/*
 * Represents body measurements as a closed set of immutable records. Each record carries a
 * recording time and one whole-number value, and is Serializable for Java object serialization.
 */
package com.beltelio.common.models

import java.io.Serializable

sealed class VitalMeasurement: Serializable {
    abstract val recordedTimeInMillis: Long

    data class Weight(override val recordedTimeInMillis: Long, val grams: Long): VitalMeasurement()
    data class Height(override val recordedTimeInMillis: Long, val millimetres: Long): VitalMeasurement()
    
    /**
     * Waist, Hips and Thighs share Height's fields, so only the subclass type tells them apart in
     * equality and `when` matching.
     */
    data class Waist(override val recordedTimeInMillis: Long, val millimetres: Long): VitalMeasurement()
    data class Hips(override val recordedTimeInMillis: Long, val millimetres: Long): VitalMeasurement()
    data class Thighs(override val recordedTimeInMillis: Long, val millimetres: Long): VitalMeasurement()
}
