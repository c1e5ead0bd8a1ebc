/*
 * Converts billing ProductDetails into SKUDetails by scanning every pricing phase of every
 * subscription offer. A zero-priced phase supplies the free trial period, the highest nonzero
 * phase the regular price and the lowest nonzero phase a second price. When
 * subscriptionOfferDetails is null, all three lookups give null and amounts fall back to 0L.
 */
package com.beltelio.extensions

import com.android.billingclient.api.ProductDetails
import com.beltelio.data.entities.gopremium.SKUDetails

private val ProductDetails.freeOfferPhase: ProductDetails.PricingPhase?
    get() = subscriptionOfferDetails
        ?.flatMap { it.pricingPhases.pricingPhaseList }
        ?.firstOrNull { it.priceAmountMicros == 0L }

private val ProductDetails.leastPricedOfferPhase: ProductDetails.PricingPhase?
    get() = subscriptionOfferDetails
        ?.flatMap { it.pricingPhases.pricingPhaseList }
        ?.filter { it.priceAmountMicros != 0L }
        ?.minByOrNull { it.priceAmountMicros }

private val ProductDetails.mostPricedOfferPhase: ProductDetails.PricingPhase?
    get() = subscriptionOfferDetails
        ?.flatMap { it.pricingPhases.pricingPhaseList }
        ?.filter { it.priceAmountMicros != 0L }
        ?.maxByOrNull { it.priceAmountMicros }

/**
 * Takes the text between jsonString=' and the next quote in toString(); without that marker,
 * substringAfter keeps the whole string.
 */
private val ProductDetails.originalJson: String get() = toString().substringAfter("jsonString='").substringBefore("'")

fun ProductDetails.toSkuDetails(): SKUDetails {
    val free = freeOfferPhase
    val mostPriced = mostPricedOfferPhase
    // Leave out the least priced if it is the same as the most priced.
    val leastPriced = leastPricedOfferPhase.takeIf { it != mostPriced }

    return SKUDetails(
        productId,
        productType,
        // The most priced phase is taken as the regular price.
        mostPriced?.formattedPrice,
        title,
        description,
        mostPriced?.priceAmountMicros ?: 0L,
        mostPriced?.priceCurrencyCode,
        leastPriced?.formattedPrice,
        leastPriced?.priceAmountMicros ?: 0L,
        originalJson,
        // An empty free trial period becomes null.
        free?.billingPeriod?.ifEmpty { null }
    )
}
