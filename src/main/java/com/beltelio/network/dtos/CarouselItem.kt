/*
 * Serializable carousel entry that maps snake_case JSON keys onto Kotlin properties, with a nested
 * enum telling whether its button link is internal or external.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselItem(
    @SerialName("sub_type") val linkType: Type = Type.DEFAULT,
    @SerialName("type") val trackingType: String,
    @SerialName("type_description") val typeDescription: String,
    val id: String,
    val name: String,
    @SerialName("button_text") val ctaText: String,
    @SerialName("button_link") val deepLink: String,
    val images: Images,
) {
    @Serializable
    enum class Type {
        @SerialName("internal") DEEP_LINK,
        @SerialName("external") EXTERNAL_LINK,
        ;

        companion object {
            /**
             * The constructor uses this as its default, so a payload without sub_type decodes as
             * DEEP_LINK.
             */
            val DEFAULT = DEEP_LINK
        }
    }
}
