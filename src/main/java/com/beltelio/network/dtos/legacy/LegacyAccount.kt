/*
 * Serializable account payload; a missing pausing-days field decodes as zero.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyAccount(
    val subscriptions: List<LegacySubscription>,
    val numberOfPausingDaysRemaining: Int = 0,
)
