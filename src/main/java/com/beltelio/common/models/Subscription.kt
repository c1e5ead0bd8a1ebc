/*
 * Plain immutable record of one user's subscription to a product; as a data class, its equality
 * and copy cover all eleven constructor fields.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class Subscription(
    val id: Long,
    val userId: Long,
    val productId: Long,
    val status: Status,
    val activationDate: Instant,
    val expirationDate: Instant,
    val deactivationDate: Instant?,
    val statusDescription: String?,
    val productName: String,
    val articleNumber: String,
    val productType: ProductType
) {
    enum class ProductType {
        Trial, Freebie, Adyen, Google, Apple, Amazon, Partner, Unknown
    }

    enum class Status {
        Ok,
        Ended,
        Inactive,
        Removed,
        Paused
    }
}
