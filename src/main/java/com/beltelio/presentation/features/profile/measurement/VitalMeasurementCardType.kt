/*
 * Enumerates six body measurement kinds: weight, waist, height, hips, thighs and BMI.
 */
package com.beltelio.presentation.features.profile.measurement

enum class VitalMeasurementCardType {
    WEIGHT,
    WAIST,
    HEIGHT,
    HIPS,
    THIGHS,
    BMI,
}
