/*
 * Converts the notification JSON into ZenvotoNotification and copies it into the shared
 * Notification model. parse logs any decoding failure and returns null, so callers simply skip
 * that message.
 */
package com.beltelio.push

import com.beltelio.common.models.Notification
import com.beltelio.logger.Logger

import kotlinx.serialization.json.Json

fun parse(json: String): ZenvotoNotification? {
    return runCatching {
        Json.decodeFromString(ZenvotoNotification.serializer(), json)
    }.onFailure {
        Logger.e(it, "Zenvoto: Failed push notification parsing")
    }.getOrNull()
}

fun ZenvotoNotification.toModel() = Notification(
    sid = sid,
    beltelioUrl = this.beltelioUrl,
    campaignId = this.campaignId,
    utmCampaign = this.utmCampaign,
    utmSource = this.utmSource,
    utmMedium = this.utmMedium,
)
