/*
 * Maps a network carousel item to the app model, converting its link type and taking the medium
 * app image URL as text.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.CarouselItem
import com.beltelio.common.models.LinkType

fun com.beltelio.network.dtos.CarouselItem.toModel() = CarouselItem(
    type = trackingType,
    typeDescription = typeDescription,
    id = id,
    name = name,
    ctaText = ctaText,
    link = deepLink,
    linkType = linkType.toModel(),
    imageUrl = images.apps.image.toModel().medium.toString(),
)

/**
 * The when has no else branch, so a new DTO link type needs its own case here.
 */
fun com.beltelio.network.dtos.CarouselItem.Type.toModel() = when (this) {
    com.beltelio.network.dtos.CarouselItem.Type.DEEP_LINK -> LinkType.DEEP_LINK
    com.beltelio.network.dtos.CarouselItem.Type.EXTERNAL_LINK -> LinkType.EXTERNAL_LINK
}
