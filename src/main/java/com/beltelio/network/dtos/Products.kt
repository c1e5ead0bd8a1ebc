/*
 * Kotlinx serialization classes decode a product listing: a title, a subtitle and tiers, where
 * each tier holds selling points and packages, and each package pairs a priced product with
 * display metadata. Properties match JSON keys by name except where SerialName renames them.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Products(
    val tiers: Tiers,
    val title: String,
    val subtitle: String
) {

    @Serializable
    data class Tiers(
        val items: List<Tier>
    )

    @Serializable
    data class Tier(
        val type: String,
        val title: String,
        val usps: List<Usp>,
        val packages: List<Package>
    )

    @Serializable
    data class Usp(
        @SerialName("color")
        val active: String,
        val image: Image,
        val description: String
    )

    @Serializable
    data class Image(
        @SerialName("icon")
        val url: String
    )

    @Serializable
    data class Package(
        val product: Product,
        val metadata: Metadata
    )

    @Serializable
    data class Product(
        val id: Long,
        val type: String,
        val price: Float,
        val interval: String,
        val currency: Currency,
        val articleNumber: String,
        val lengthInMonths: Int,
        val discountedPrice: Float? = null
    )

    @Serializable
    data class Currency(
        val code: String,
        val symbol: String? = null
    )

    @Serializable
    data class Metadata(
        val title: String,
        val bannerText: String,
        val highlighted: Boolean,
        val articleNumber: String
    )
}
