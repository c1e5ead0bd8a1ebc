/*
 * Holds one filter option with its label, typed value, active state and an optional image.
 */
package com.beltelio.common.models

data class FilterChoiceOption<T>(
    val label: String,
    val value: T,
    val isActive: Boolean,
    val image: Image? = null
)
