/*
 * Callback fired when a push is opened, receiving a campaign id and UTM fields, each of which may
 * be null.
 */
package com.beltelio.common.platform

fun interface PushTracker {
    data class TrackData(
        val campaignId: String?,
        val utmCampaign: String?,
        val utmSource: String?,
        val utmMedium: String?
    )

    fun onPushOpened(data: TrackData)
}
