/*
 * Lists five measurement kinds: weight, waist, height, hips and thighs.
 */
package com.beltelio.presentation.features.progress.measurement

enum class VitalMeasurementCardType {
    WEIGHT,
    WAIST,
    HEIGHT,
    HIPS,
    THIGHS
}
