package com.beltelio.presentation.features.gopremium

import android.view.View
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SKUDuration
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.shared.R
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto

/**
 * An introductory price, when the SKU has one, replaces the regular price.
 */
private val SKU.price: String
    get() = if (hasIntroductoryPrice()) formattedIntroductoryPrice else formattedPrice

/**
 * Non-null only for a discount promotion with a non-empty formatted price. A trial or no promotion
 * shows no struck-out price.
 */
private val SubscriptionContainer.priceBeforeDiscount: String?
    get() {
        val price = subscription.formattedPrice
        return if (price.isNotEmpty() && promotion is DiscountPromotionV1Dto) price else null
    }

private val SKU.pricePerMonth: String
    get() = if (hasIntroductoryPrice()) formattedMonthlyIntroductoryPrice else formattedMonthlyPrice

/**
 * Every "-" is removed from the saving value, so "-20%" becomes "20%".
 */
private val SKU.savingText: Text?
    get() = saved?.replace("-", "")?.let { Text(R.string.billing_badge_save, it) }

private val AbstractPromotionV1Dto.text: Text?
    get() {
        return when (this) {
            is DiscountPromotionV1Dto -> Text(this.deal)
            is TrialPromotionV1Dto -> {
                // A trial promotion without a deal yields no text.
                if (this.deal == null) null else Text(this.deal)
            }
            else -> null
        }
    }

internal fun GoPremiumCard.setSubscription(container: SubscriptionContainer?, showBadgeForSaving: Boolean) {
    visibility = if (container != null) View.VISIBLE else View.GONE
    // A null container hides the card and returns, leaving the earlier data in place.
    container ?: return
    subscriptionContainer = container
    val sku = container.currentSKU
    tag = sku.skuDuration.name
    val duration = Text(sku.durationResId)
    val price = Text(sku.price)
    // A one-month SKU shows its own price as the monthly price. Longer durations use the derived
    // monthly price.
    val priceInfo = Text(
        R.string.billing_per_month,
        if (sku.skuDuration == SKUDuration.ONE_MONTH) sku.price else sku.pricePerMonth
    )
    val priceBeforeDiscount = container.priceBeforeDiscount?.let { Text(it) }
    // a discount promotion's own text is shown regardless of the saving badge setting
    val promotion = container.promotion
    val promotionText: Text? = if (promotion is DiscountPromotionV1Dto) promotion.text else null
    setData(
        duration,
        price,
        priceInfo,
        priceBeforeDiscount,
        promotionText ?: if (showBadgeForSaving) sku.savingText else null
    )
}
