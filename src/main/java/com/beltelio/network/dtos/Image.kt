/*
 * Models one image offered at up to three sizes, each an optional URL.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.URLSerializer
import java.net.URL
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null through the defaults.
 */
@Serializable
data class Image(
    @Serializable(URLSerializer::class)
    val small: URL? = null,

    @Serializable(URLSerializer::class)
    val medium: URL? = null,

    @Serializable(URLSerializer::class)
    val large: URL? = null
)
