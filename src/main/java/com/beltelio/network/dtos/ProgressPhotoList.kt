/*
 * Decodes a JSON object holding a "progressPhotos" array into ProgressPhoto values.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressPhotoList(
    @SerialName("progressPhotos")
    val progressPhotos: List<ProgressPhoto>
)
