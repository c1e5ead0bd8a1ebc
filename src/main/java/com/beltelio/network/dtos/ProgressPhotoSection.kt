/*
 * Decodes a titled photo group: the JSON key "progressPhotos" fills photos, and a missing article
 * becomes null.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressPhotoSection(
    val title: String,
    @SerialName("progressPhotos")
    val photos: List<ProgressPhoto>,
    val article: Article? = null
)
