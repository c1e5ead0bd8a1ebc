/*
 * Turns a Subscription into a display string for settings and answers simple questions about it.
 * getDescription tests the expiration date, then isLifetime, then isExternallyManaged, then the
 * store and product pairing, and uses the first match. isExternallyManaged returns true only for
 * Partner products, because its private helper's set holds exactly the types the public function
 * already excludes.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.Subscription
import com.beltelio.common.models.Subscription.ProductType.Adyen
import com.beltelio.common.models.Subscription.ProductType.Amazon
import com.beltelio.common.models.Subscription.ProductType.Apple
import com.beltelio.common.models.Subscription.ProductType.Google
import com.beltelio.common.models.Subscription.ProductType.Partner
import com.beltelio.shared.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Subscription.getDescription(
    context: Context,
    store: StoreType,
    partnerName: String?
): String {
    // Branch order decides the text. A zero expiration epoch always gives the unknown text. A
    // Partner subscription long enough to count as lifetime gets the lifetime text, never the
    // partner text. A Google product seen on the Amazon store falls through to the premium text.
    return if (expirationDate.toEpochMilliseconds() == 0L) {
        context.string(R.string.settings_unknown_subscription)
    } else if (isLifetime()) {
        context.string(R.string.settings_lifetime_subscription, productName)
    } else if (isExternallyManaged() && !partnerName.isNullOrEmpty()) {
        context.string(R.string.settings_partner_subscription, partnerName)
    } else if (isExternallyManaged() && partnerName.isNullOrEmpty()) {
        context.string(R.string.settings_partner_subscription_fallback)
    } else if (store == StoreType.GOOGLE_PLAY && productType == Google) {
        context.string(R.string.settings_google_subscription, productName)
    } else if (store == StoreType.AMAZON && productType == Amazon) {
        context.string(R.string.settings_amazon_subscription, productName)
    } else {
        context.string(R.string.settings_premium_subscription, productName)
    }
}

/**
 * Google, Apple and Amazon return false here. For every other type, the helper returns true only
 * when the type is Partner, so Adyen, for example, gives false.
 */
fun Subscription.isExternallyManaged(): Boolean {
    return when (productType) {
        Google, Apple, Amazon -> false
        else -> productType.isExternallyManaged()
    }
}

/**
 * Only types outside these four are measured. For example, 3650 days between activation and
 * expiration counts as lifetime, while 365 days does not.
 */
fun Subscription.isLifetime(): Boolean {
    return when (productType) {
        Adyen, Google, Amazon, Apple -> false
        // A runtime of roughly ten years or more counts as lifetime
        else -> expirationDate.minus(activationDate) >= 3640.toDuration(DurationUnit.DAYS)
    }
}

/**
 * True only on the Google Play store with a Google product. Every other store and product
 * combination gives false.
 */
fun Subscription.isUpsellAvailable(storeType: StoreType): Boolean {
    return storeType == StoreType.GOOGLE_PLAY && productType == Google
}

private fun Subscription.ProductType.isExternallyManaged(): Boolean {
    return setOf(
        Google, Apple, Amazon
    ).contains(this) || this == Partner
}
