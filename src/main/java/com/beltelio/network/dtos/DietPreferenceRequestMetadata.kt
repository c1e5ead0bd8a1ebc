/*
 * Carries one diet preference as context, key and value strings for serialization.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class DietPreferenceRequestMetadata(
    val context: String,
    val key: String,
    val value: String
)
