/*
 * Two kinds, BMI and SUB_HEADER, with no data or behaviour of their own.
 */
package de.beltelio.app.beltelio.ui.profile

enum class HeightType {
    BMI, SUB_HEADER
}
