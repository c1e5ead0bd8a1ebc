/*
 * One BMI band from min to max, with its type and label; absent keys take defaults.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyBmiRange(
    val min: Int = 0,
    val max: Int = 0,
    val type: LegacyBmiType = LegacyBmiType.NORMAL,
    val label: String = "",
)
