/*
 * Holds the profile measurement inputs: a consent flag, the vital measurements, whether a height
 * exists, and a nullable BMI.
 */
package com.beltelio.presentation.features.profile.measurement

import com.beltelio.common.models.Bmi
import com.beltelio.common.models.VitalMeasurement

data class MeasurementValues(
    val isConsentGiven: Boolean,
    val vitalMeasurements: List<VitalMeasurement>,
    val hasHeight: Boolean,
    val bmi: Bmi?,
)
