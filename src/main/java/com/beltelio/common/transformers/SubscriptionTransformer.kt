/*
 * Converts subscriptions between the legacy network DTO and the shared model in both directions,
 * with private helpers for the status and product-type enums. Timestamps are epoch milliseconds on
 * the DTO side and kotlinx Instant values on the model side. The other fields are copied across
 * unchanged. Every function is a pure mapping with no shared state, so calls can come in any
 * order.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Subscription
import com.beltelio.network.dtos.legacy.LegacyProductType
import com.beltelio.network.dtos.legacy.LegacySubscription

import kotlinx.datetime.Instant

/**
 * Epoch milliseconds become Instants. For example, an activationDate of 1500 gives an Instant
 * whose toEpochMilliseconds() is 1500 again, so a round trip through toDto keeps millisecond
 * values. A null deactivationDate stays null, and a null productType becomes Unknown.
 */
fun LegacySubscription.toModel(): Subscription {
    return Subscription(
        id = id,
        userId = userId,
        productId = productId,
        status = status.toModel(),
        activationDate = Instant.fromEpochMilliseconds(activationDate),
        expirationDate = Instant.fromEpochMilliseconds(expirationDate),
        deactivationDate = deactivationDate?.let { Instant.fromEpochMilliseconds(it.toLong()) },
        statusDescription = statusDescription,
        productName = productName,
        articleNumber = articleNumber,
        productType = productType.toModel()
    )
}

/**
 * Reverses toModel: each Instant goes back to epoch milliseconds, and an Unknown product type is
 * written as null. A DTO with no product type therefore comes back out the same after a round
 * trip.
 */
fun Subscription.toDto(): LegacySubscription {
    return LegacySubscription(
        id = id,
        activationDate = activationDate.toEpochMilliseconds(),
        expirationDate = expirationDate.toEpochMilliseconds(),
        deactivationDate = deactivationDate?.toEpochMilliseconds(),
        status = status.toDto(),
        statusDescription = statusDescription,
        productId = productId,
        userId = userId,
        productName = productName,
        articleNumber = articleNumber,
        productType = productType.toDto()
    )
}

private fun LegacySubscription.SubscriptionStatus.toModel(): Subscription.Status {
    // The when has no else branch, so a status added on either side will not compile until it is
    // mapped here and in toDto below. The mapping is one-to-one.
    return when (this) {
        LegacySubscription.SubscriptionStatus.N_OK -> Subscription.Status.Ok
        LegacySubscription.SubscriptionStatus.N_ENDED -> Subscription.Status.Ended
        LegacySubscription.SubscriptionStatus.N_PAUSED -> Subscription.Status.Paused
        LegacySubscription.SubscriptionStatus.N_REMOVED -> Subscription.Status.Removed
        LegacySubscription.SubscriptionStatus.N_INACTIVE -> Subscription.Status.Inactive
    }
}

private fun Subscription.Status.toDto(): LegacySubscription.SubscriptionStatus {
    return when (this) {
        Subscription.Status.Ok -> LegacySubscription.SubscriptionStatus.N_OK
        Subscription.Status.Ended -> LegacySubscription.SubscriptionStatus.N_ENDED
        Subscription.Status.Paused -> LegacySubscription.SubscriptionStatus.N_PAUSED
        Subscription.Status.Removed -> LegacySubscription.SubscriptionStatus.N_REMOVED
        Subscription.Status.Inactive -> LegacySubscription.SubscriptionStatus.N_INACTIVE
    }
}

/**
 * The receiver is nullable, so a missing legacy product type maps to Unknown instead of failing.
 */
private fun LegacyProductType?.toModel(): Subscription.ProductType {
    return when (this) {
        null -> Subscription.ProductType.Unknown
        LegacyProductType.TRIAL -> Subscription.ProductType.Trial
        LegacyProductType.ADYEN -> Subscription.ProductType.Adyen
        LegacyProductType.APPLE -> Subscription.ProductType.Apple
        LegacyProductType.GOOGLE -> Subscription.ProductType.Google
        LegacyProductType.AMAZON -> Subscription.ProductType.Amazon
        LegacyProductType.FREEBIE -> Subscription.ProductType.Freebie
        LegacyProductType.PARTNER -> Subscription.ProductType.Partner
    }
}

// Unknown has no legacy counterpart and is sent as null
private fun Subscription.ProductType.toDto(): LegacyProductType? {
    return when (this) {
        Subscription.ProductType.Trial -> LegacyProductType.TRIAL
        Subscription.ProductType.Adyen -> LegacyProductType.ADYEN
        Subscription.ProductType.Apple -> LegacyProductType.APPLE
        Subscription.ProductType.Google -> LegacyProductType.GOOGLE
        Subscription.ProductType.Amazon -> LegacyProductType.AMAZON
        Subscription.ProductType.Freebie -> LegacyProductType.FREEBIE
        Subscription.ProductType.Partner -> LegacyProductType.PARTNER
        Subscription.ProductType.Unknown -> null
    }
}
