/*
 * Serializable BMI payload; every field has a default, so absent JSON keys still decode.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyBmi(
    val value: Float = 0f,
    val title: String = "",
    val description: String = "",
    val ranges: List<LegacyBmiRange> = emptyList(),
)
