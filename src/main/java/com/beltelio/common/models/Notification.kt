/*
 * Holds a required sid with optional link, campaign and UTM values.
 */
package com.beltelio.common.models

data class Notification(
    val sid: String,
    val beltelioUrl: String?,
    val campaignId: String?,
    val utmCampaign: String?,
    val utmSource: String?,
    val utmMedium: String?
)
