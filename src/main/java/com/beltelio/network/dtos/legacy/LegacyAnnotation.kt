/*
 * Serializable annotation payload where only id is required; any other missing field decodes as
 * zero, an empty string or false.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyAnnotation(
    val id: Long,
    val start: Long = 0,
    val end: Long = 0,
    val startProgress: Long = 0,
    val heading: String = "",
    val subHeading: String = "",
    val hasClock: Boolean = false,
)
