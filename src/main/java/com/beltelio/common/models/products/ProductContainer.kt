/*
 * Holds an ordered list of product tiers as one immutable value.
 */
package com.beltelio.common.models.products

data class ProductContainer(
    val tiers: List<ProductTier>
)
