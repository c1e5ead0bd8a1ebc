package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//region Home
@Serializable
data class Home (
    val sections: List<Section>
) {
       // COMMENT: Allows deserialization/serialization to unpack into passed in class.
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class Greeting(val items: List<Content>): Section {
            @Serializable
            data class Content(
                val title: String
            )
        }

        @Serializable
        data class FoodScanner(
            val title: String,
            val items: List<Item>
        ): Section {

            /**
             * Sealed subtypes are decoded polymorphically, chosen by the serial name in the class
             * discriminator field.
             */
            @Serializable
            sealed interface Item
            /**
             * Discriminator "banner" selects Banners; JSON key "items" fills the banners property.
             */
            @Serializable
            @SerialName("banner")
            data class Banners(@SerialName("items") val banners: List<Banner>): Item

        }
    }
    }
//endregion
