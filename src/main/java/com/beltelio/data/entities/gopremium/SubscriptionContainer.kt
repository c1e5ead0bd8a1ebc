/*
 * Pairs a base subscription with an optional promotional one and a promotion, and exposes the
 * promotional ones only once the promotional SKU has loaded details.
 */
package com.beltelio.data.entities.gopremium

import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

@Deprecated(message = "Outdated")
data class SubscriptionContainer(
    val subscription: SKU,
    @Deprecated(message = "Outdated")
    var promotionSubscription: SKU? = null,
) {

    @Deprecated(message = "Outdated", ReplaceWith("subscription"))
    val currentSKU get() = promotionSubscription?.takeIf { it.skuDetails != null } ?: subscription

    @Deprecated(message = "Outdated")
    var promotion: AbstractPromotionV1Dto? = null

    // The promotion only counts when its subscription has loaded details.
    @Deprecated(message = "Outdated")
    val verifiedPromotion: AbstractPromotionV1Dto?
        get() = promotion?.takeIf { promotionSubscription?.skuDetails != null }
}
