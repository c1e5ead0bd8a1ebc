/*
 * Holds the display strings for one vital card; value may be null, and the optional colour int
 * defaults to null.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.ColorInt

data class VitalMeasurementCardData(
    val title: String,
    val value: String?,
    val label: String,
    val isLockVisible: Boolean,
    @ColorInt val valueColor: Int? = null,
)
