/*
 * Sealed shop items share an id and url, so a when over ShopItem can be exhaustive; only
 * ProductCard carries an image URL.
 */
package com.beltelio.common.models

sealed interface ShopItem {
    val id: String
    val url: String

    data class ProductCard(
        override val id: String,
        override val url: String,
        val title: String,
        val imageUrl: String
    ) : ShopItem

    data class Banner(
        override val id: String,
        override val url: String,
        val title: String
    ) : ShopItem
}
