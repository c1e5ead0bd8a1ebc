/*
 * Serializable label/value pair whose metadata defaults to null, so payloads may omit it.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val label: String,
    val value: String,
    val metadata: OptionMetadata? = null
)
