/*
 * Describes one carousel entry: its type, name, call-to-action text and image, plus a link whose
 * kind is given by linkType.
 */
package com.beltelio.common.models

data class CarouselItem(
    val type: String,
    val typeDescription: String,
    val id: String,
    val name: String,
    val ctaText: String,
    val link: String,
    val linkType: LinkType,
    val imageUrl: String,
)
