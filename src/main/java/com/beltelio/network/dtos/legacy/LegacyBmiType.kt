/*
 * BMI classes, each carrying a code string; kotlinx serialization writes and reads the constant
 * name, not this code.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumNaming", "EnumWrapping")
enum class LegacyBmiType(val code: String) {
    UNDER_WEIGHT("bmi.classification.underweight"),
    NORMAL("bmi.classification.normal"),
    OVER_WEIGHT("bmi.classification.overweight"),
    OBESE("bmi.classification.obese")
}
