/*
 * Pairs a tier's title and type with its selling points and packages.
 */
package com.beltelio.common.models.products

data class ProductTier(
    val title: String,
    val type: ProductType,
    val usps: List<ProductUsp>,
    val packages: List<ProductPackage>
)
