/*
 * Groups a consent flag, a list of VitalMeasurement entries and a hasHeight flag into one
 * data-class value, compared by its fields.
 */
package com.beltelio.presentation.features.progress.measurement

import com.beltelio.common.models.VitalMeasurement

data class MeasurementValues(
    val isConsentGiven: Boolean,
    val vitalMeasurements: List<VitalMeasurement>,
    val hasHeight: Boolean,
)
