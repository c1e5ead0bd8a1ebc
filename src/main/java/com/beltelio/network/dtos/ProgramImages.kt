/*
 * Serializable image set for a program: preview and usp URLs go through URLSerializer, while apps
 * holds an ImageUrls value.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.URLSerializer
import kotlinx.serialization.Serializable
import java.net.URL

@Serializable
data class ProgramImages(
    val previews: List<@Serializable(with = URLSerializer::class) URL>,
    val usps: List<@Serializable(with = URLSerializer::class) URL>,
    val apps: ImageUrls
)
