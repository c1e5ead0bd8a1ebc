/*
 * Holds a title and three string lists decoded from JSON.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoPremiumMobileConfig(
    val title: String,
    val usps: List<String>,
    @SerialName("usps_trial") val uspsTrial: List<String>,
    @SerialName("usps_discount") val uspsDiscount: List<String>
)
