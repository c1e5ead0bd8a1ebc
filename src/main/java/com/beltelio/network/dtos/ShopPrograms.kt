/*
 * Kotlinx-serialization models for a shop programs payload: the JSON "content" array becomes
 * programs, and each program's shopItems are decoded polymorphically, with the class discriminator
 * value "explore_card" or "product_card" choosing the subtype.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopPrograms(
    @SerialName("content")
    val programs: List<Program>,
) {

    @Serializable
    data class Program(
        val shopItems: List<ShopItem>,
    ) {

        /**
         * Being sealed, every subtype is known to the serializer, so an unlisted discriminator
         * value makes decoding fail.
         */
        @Serializable
        sealed class ShopItem {

            /**
             * Shared abstract properties let callers read id, url and title without checking the
             * subtype.
             */
            abstract val id: String
            abstract val url: String
            abstract val title: String

            @Serializable
            @SerialName("explore_card")
            data class Explore(
                override val id: String,
                @SerialName("itemURL")
                override val url: String,
                override val title: String,
            ) : ShopItem()

            /**
             * Unlike Explore, this also needs images, which has no default, so a product card
             * without it fails to decode.
             */
            @Serializable
            @SerialName("product_card")
            data class Product(
                override val id: String,
                @SerialName("itemURL")
                override val url: String,
                override val title: String,
                val images: Images,
            ) : ShopItem()
        }
    }
}
