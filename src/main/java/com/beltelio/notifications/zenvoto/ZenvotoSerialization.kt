/*
 * Turns a push payload Bundle into the app's Notification model. The JSON string under key "u" in
 * the nested "payload" bundle is decoded into ZenvotoNotification and then mapped field by field.
 */
package com.beltelio.notifications.zenvoto

import android.os.Bundle

import com.beltelio.common.models.Notification

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Every failure is caught, including malformed or mismatched JSON, and yields null instead of an
 * exception.
 */
fun parse(json: String) =
  try {
    Json.decodeFromString<ZenvotoNotification>(json)
  } catch (e: Throwable) {
    null
  }

/**
 * Returns null when the nested bundle or its string is missing, or when decoding fails.
 */
fun Bundle.parseNotification(): Notification? {
  val payload = getBundle("payload")?.getString("u") ?: return null
  return parse(payload)?.toModel()
}

fun ZenvotoNotification.toModel() =
  Notification(
    sid = sid,
    trackingUrl = beltelioUrl,
    gaCampaignName = campaignId,
    gaCampaignTerm = utmCampaign,
    gaCampaignSource = utmSource,
    gaCampaignMedium = utmMedium,
  )
