/*
 * Serializable wrapper whose single images field has no default, so decoding requires it.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class OptionMetadata(
    val images: Images
)
