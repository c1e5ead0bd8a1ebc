/*
 * Describes one subscription record for kotlinx.serialization, with its dates held as Long values.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

/**
 * Only productType has a default, so input may leave it out and it becomes null.
 */
@Serializable
data class LegacySubscription(
    val id: Long,
    val activationDate: Long,
    val expirationDate: Long,
    val deactivationDate: Long?,
    val status: SubscriptionStatus,
    val statusDescription: String?,
    val productId: Long,
    val userId: Long,
    val productName: String,
    val articleNumber: String,
    val productType: LegacyProductType? = null,
) {
    /**
     * Statuses decode by their exact constant names, such as N_PAUSED.
     */
    @Suppress("EnumNaming")
    enum class SubscriptionStatus { N_OK, N_ENDED, N_INACTIVE, N_REMOVED, N_PAUSED }
}
