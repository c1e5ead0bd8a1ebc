/*
 * Holds a product id and SKUDuration plus optional store details, and turns the SKUDetails amounts
 * into locale-formatted strings. Each price getter reads skuDetails on every call and gives an
 * empty string or null while it is unset or the amount is zero. Monthly figures divide an amount
 * by the duration's months.
 */
package com.beltelio.data.entities.gopremium

import com.android.billingclient.api.ProductDetails
import com.beltelio.presentation.app.App
import java.io.Serializable
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

@Deprecated("Outdated")
data class SKU(
    val sku: String,
    val skuDuration: SKUDuration,
    var skuDetails: SKUDetails? = null,
    var productDetails: ProductDetails? = null,
    var enabled: Boolean = true
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var saved: String? = null

    /**
     * monthlyPrice serves only as a null gate; the output is price / months rounded down, e.g.
     * 59.99 / 12 = 4.9991 shows as 4.99 in the locale's currency form.
     */
    private fun formatMonthlyPrice(price: Float, currency: Currency, monthlyPrice: String?): String {
        return monthlyPrice?.let {
            NumberFormat
                .getCurrencyInstance(App.systemLocale)
                .apply {
                    this.currency = currency
                    maximumFractionDigits = 2
                    roundingMode = RoundingMode.DOWN
                }
                .format(price / months)
        } ?: ""
    }

    /**
     * A zero price gives an empty string; other prices keep at most two decimals with the
     * formatter's default rounding.
     */
    private fun formatPrice(price: Float, currency: Currency): String {
        return price
            .takeIf { it != 0f }
            ?.let {
                NumberFormat
                    .getCurrencyInstance(App.systemLocale)
                    .apply {
                        this.currency = currency
                        maximumFractionDigits = 2
                    }
                    .format(price)
            } ?: ""
    }

    /**
     * Changes this instance and returns it for chaining; enabled is a constructor property, so the
     * change also alters equality.
     */
    fun disable(): SKU {
        enabled = false
        return this
    }

    val durationResId: Int
        get() = skuDuration.durationStringRes

    val formattedIntroductoryPrice: String
        get() =
            skuDetails?.run { formatPrice(introductoryPriceAmount, currency) }
                ?: ""

    val formattedIntroductoryPriceOrFormattedPrice: String
        get() = if (hasIntroductoryPrice()) formattedIntroductoryPrice else formattedPrice

    val formattedMonthlyIntroductoryPrice: String
        get() = skuDetails
            ?.run {
                this.takeIf { introductoryPriceAmount != 0f }
            }
            ?.run { formatMonthlyPrice(introductoryPriceAmount, currency, monthlyIntroductoryPrice) }
            ?: ""

    val formattedMonthlyPrice: String
        get() = skuDetails
            ?.run {
                this.takeIf { priceAmount != 0f }
            }
            ?.run { formatMonthlyPrice(priceAmount, currency, monthlyPrice) }
            ?: ""

    val formattedPrice: String
        get() = skuDetails
            ?.run { formatPrice(priceAmount, currency) }
            ?: ""

    /**
     * Ratio of the introductory amount to the regular amount, e.g. 3 / 10 = 0.3; null when details
     * are missing or the ratio is not above zero.
     */
    val introductoryPercentage: Float?
        get() = skuDetails
            ?.run { introductoryPriceAmount / priceAmount }
            ?.takeIf { it > 0f }

    val monthlyIntroductoryPrice: String?
        get() = skuDetails
            ?.run {
                this.takeIf { introductoryPriceAmount != 0f }
            }
            ?.run { String.format(App.systemLocale, "%.2f", introductoryPriceAmount / months) }

    /**
     * String.format rounds half up, so 59.99 / 12 shows 5.00 here but 4.99 in
     * formattedMonthlyPrice.
     */
    val monthlyPrice: String?
        get() = skuDetails
            ?.run {
                this.takeIf { priceAmount != 0f }
            }
            ?.run { String.format(App.systemLocale, "%.2f", priceAmount / months) }

    val months: Int
        get() = skuDuration.months

    val trialPeriod: String?
        get() = skuDetails?.trialPeriod

    /**
     * Computed as priceAmount / divider * 52, e.g. 10 / 2 * 52 = 260; zero when details are
     * absent.
     */
    val yearlyPrice: Float
        get() = (skuDetails?.priceAmount ?: 0f) / skuDuration.divider * 52

    fun hasIntroductoryPrice(): Boolean =
        skuDetails?.hasIntroductoryPrice() == true

    val isAvailableInStore: Boolean
        get() = skuDetails != null
}
