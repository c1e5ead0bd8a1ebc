/*
 * Derives from a StoreType the client type to report and an intent that opens the app's store
 * listing.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.beltelio.common.models.ClientType
import com.beltelio.common.models.StoreType

/**
 * INVALID maps to UNKNOWN whatever isTv is.
 */
fun StoreType.getClientType(isTv: Boolean): ClientType = when (this) {
    StoreType.GOOGLE_PLAY -> if (isTv) ClientType.ANDROIDTV else ClientType.ANDROID
    StoreType.AMAZON -> if (isTv) ClientType.AMAZONTV else ClientType.AMAZON
    StoreType.INVALID -> ClientType.UNKNOWN
}

/**
 * INVALID falls back to the market scheme used for GOOGLE_PLAY. The app's own package name is
 * appended, so the intent points at this app's page.
 */
fun StoreType.getIntentForMarket(context: Context): Intent {
    val uri = when (this) {
        StoreType.GOOGLE_PLAY,
        StoreType.INVALID -> "market://details?id="
        StoreType.AMAZON -> "amzn://apps/android?p="
    }

    return Intent(Intent.ACTION_VIEW, Uri.parse("$uri${context.packageName}"))
}
