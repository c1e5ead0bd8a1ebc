/*
 * Serializable model of a Zenvoto push payload; @SerialName maps its snake_case keys to camelCase
 * properties.
 */
package com.beltelio.notifications.zenvoto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sid is non-nullable; the other fields accept null values.
 */
@Serializable
data class ZenvotoNotification(
    val sid: String,
    @SerialName("beltelio_url") val beltelioUrl: String?,
    @SerialName("campaign_id") val campaignId: String?,
    @SerialName("utm_campaign") val utmCampaign: String?,
    @SerialName("utm_source") val utmSource: String?,
    @SerialName("utm_medium") val utmMedium: String?
)
