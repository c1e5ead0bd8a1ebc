/*
 * Models JSON holding an apps object that wraps a single image.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Images(
    val apps: Apps
) {
    /**
     * When decoding, image can be read from an image, thumbnail, icon or background key.
     */
    @Serializable
    data class Apps(
        @JsonNames("image", "thumbnail", "icon", "background")
        val image: Image
    )
}
