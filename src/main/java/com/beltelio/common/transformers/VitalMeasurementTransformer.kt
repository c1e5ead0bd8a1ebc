/*
 * Converts body measurements between the sealed domain type and the legacy record, which has a
 * single shape. The legacy record keeps one `value` field and a type tag. For height, hips, thighs
 * and waist the value is millimetres, and for weight it is grams, so the tag alone decides the
 * unit. Both directions keep recordedTime unchanged.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.network.dtos.legacy.LegacyVitalMeasurement

/**
 * The `when` over the sealed subtypes covers every case, so it needs no else branch. Adding a
 * measurement kind fails to compile until it is handled here.
 */
internal fun VitalMeasurement.toDto() = when (this) {
    is VitalMeasurement.Height -> LegacyVitalMeasurement(
        type = LegacyVitalMeasurement.Type.HEIGHT,
        recordedTime = this.recordedTimeInMillis,
        value = this.millimetres
    )
    is VitalMeasurement.Hips -> LegacyVitalMeasurement(
        type = LegacyVitalMeasurement.Type.HIPS,
        recordedTime = this.recordedTimeInMillis,
        value = this.millimetres
    )
    is VitalMeasurement.Thighs -> LegacyVitalMeasurement(
        type = LegacyVitalMeasurement.Type.THIGHS,
        recordedTime = this.recordedTimeInMillis,
        value = this.millimetres
    )
    is VitalMeasurement.Waist -> LegacyVitalMeasurement(
        type = LegacyVitalMeasurement.Type.WAIST,
        recordedTime = this.recordedTimeInMillis,
        value = this.millimetres
    )
    is VitalMeasurement.Weight -> LegacyVitalMeasurement(
        type = LegacyVitalMeasurement.Type.WEIGHT,
        recordedTime = this.recordedTimeInMillis,
        value = this.grams
    )
}

/**
 * Example: a WEIGHT record with value 72500 becomes Weight with 72500 grams, and a HEIGHT record
 * with 1750 becomes Height with 1750 mm. Callers must remove UNKNOWN records before calling this,
 * because that tag throws IllegalArgumentException.
 */
internal fun LegacyVitalMeasurement.toModel() = when (this.type) {
    LegacyVitalMeasurement.Type.HEIGHT -> VitalMeasurement.Height(
        recordedTimeInMillis = this.recordedTime,
        millimetres = this.value
    )
    LegacyVitalMeasurement.Type.HIPS -> VitalMeasurement.Hips(
        recordedTimeInMillis = this.recordedTime,
        millimetres = this.value
    )
    LegacyVitalMeasurement.Type.THIGHS -> VitalMeasurement.Thighs(
        recordedTimeInMillis = this.recordedTime,
        millimetres = this.value
    )
    LegacyVitalMeasurement.Type.WAIST -> VitalMeasurement.Waist(
        recordedTimeInMillis = this.recordedTime,
        millimetres = this.value
    )
    LegacyVitalMeasurement.Type.WEIGHT -> VitalMeasurement.Weight(
        recordedTimeInMillis = this.recordedTime,
        grams = this.value
    )
    LegacyVitalMeasurement.Type.UNKNOWN ->
        throw IllegalArgumentException("Vital.Type.UNKNOWN is not supported and filtered out.")
}
