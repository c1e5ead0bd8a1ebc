/*
 * Decoded from the JSON string in a push payload's "u" field. @SerialName maps the snake_case
 * keys, and every field except sid accepts null.
 */
package com.beltelio.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZenvotoNotification(
    val sid: String,
    @SerialName("beltelio_url") val beltelioUrl: String?,
    @SerialName("campaign_id") val campaignId: String?,
    @SerialName("utm_campaign") val utmCampaign: String?,
    @SerialName("utm_source") val utmSource: String?,
    @SerialName("utm_medium") val utmMedium: String?
)
