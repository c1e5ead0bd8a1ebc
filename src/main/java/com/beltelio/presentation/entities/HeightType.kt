/*
 * Two height variants, named for BMI and sub-header use.
 */
package com.beltelio.presentation.entities

enum class HeightType {
    BMI,
    SUB_HEADER
}
