package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val sections: List<Section>
) {
    /**
     * Subtypes are chosen by SectionSerializer, not the default sealed-class discriminator.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class Carousel(
            val items: List<CarouselItem>
        ) : Section

        @Serializable
        data class Banners(
            val items: List<Item>
        ) : Section {
            /**
             * The serial name is "banner", and the banners list is read from the JSON key "items".
             */
            @SerialName("banner")
            @Serializable
            data class Item(@SerialName("items") val banners: List<CustomBanner>) {
                /**
                 * A missing type decodes as BannerType.DEFAULT; ctaText is required.
                 */
                @Serializable
                data class CustomBanner(
                    val type: BannerType = BannerType.DEFAULT,
                    val ctaText: String
                )
            }
        }
    }
}
