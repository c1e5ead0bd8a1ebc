/*
 * Holds a store product's pricing and text, and turns micro-unit amounts or a formatted price
 * string into float amounts. Order of construction matters: the currency is resolved first, its
 * symbol is stored, then priceAmount may parse the price text and replace that symbol.
 */
package com.beltelio.data.entities.gopremium

import com.beltelio.presentation.app.App
import java.io.Serializable
import java.util.Currency
import java.util.regex.Pattern

@Deprecated(message = "Outdated")
data class SKUDetails(
    val sku: String,
    val type: String,
    val price: String?,
    val title: String,
    val description: String,
    var priceAmountMicros: Long = 0,
    val priceCurrencyCode: String? = null,
    val introductoryPrice: String? = null,
    var introductoryPriceAmountMicros: Long = 0,
    val originalJson: String? = null,
    val trialPeriod: String? = null
) : Serializable {

    /**
     * Falls back to the currency of App.systemLocale when no currency code is given.
     */
    val currency = priceCurrencyCode?.let { Currency.getInstance(priceCurrencyCode) }
        ?: Currency.getInstance(App.systemLocale)

    /**
     * Must stay above priceAmount, because extractPrice overwrites this during initialisation and
     * a later initializer would reset it.
     */
    private var currencySymbol = currency.symbol
    /**
     * Micros divide by a million, so 4990000 gives 4.99; a value of zero or less falls back to
     * parsing the price text.
     */
    var priceAmount: Float = if (priceAmountMicros > 0) priceAmountMicros / 1000000f else extractPrice(price)
    var introductoryPriceAmount: Float =
        if (introductoryPriceAmountMicros > 0) introductoryPriceAmountMicros / 1000000f else 0f

    // Parses the amount out of a formatted price; the remaining text becomes the currency symbol.
    private fun extractPrice(price: String?): Float {
        price?.let {
            val regex = Pattern.compile("(\\d{1,3})([,.](\\d{3}))*([,.](\\d+)|)")
            val result = regex.matcher(it)
            if (result.find()) {
                var amount = result.group()!!
                currencySymbol = it.replace(amount, "").trim { symbol -> symbol <= ' ' }
                if (amount.contains(" ")) amount = amount.replace(" ", "")
                if (amount.contains(",")) {
                    // A single comma with no dot is a decimal mark ("9,99" gives 9.99); otherwise
                    // commas are grouping, so "1,234.56" gives 1234.56.
                    if (!amount.contains(".") && amount.length - amount.replace(",", "").length <= 1) {
                        amount = amount.replace(",", ".")
                    } else {
                        amount = amount.replace(",", "")
                    }
                }
                return amount.toFloat()
            }
        }
        return 0f
    }

    fun hasIntroductoryPrice() = introductoryPriceAmount != 0f
}
