/*
 * Groups required logo URLs with standard and TV background images decoded from JSON.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.URLSerializer
import java.net.URL
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must appear in the input.
 */
@Serializable
data class ImageUrls(
    @Serializable(URLSerializer::class)
    val logo: URL,

    @SerialName("logo_no_padding")
    @Serializable(URLSerializer::class)
    val logoNoPadding: URL,

    val background: Image,

    @SerialName("background_tv")
    val backgroundTv: Image
)
