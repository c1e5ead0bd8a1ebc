/*
 * Classifies the active network from its transport capabilities into one of four codes, and builds
 * deprecated yes-or-no checks and run-if-online or run-if-offline helpers on that code. Every
 * check reads the system connectivity service again through the app instance, so each result
 * reflects the moment of the call and nothing is cached.
 */
package com.beltelio.presentation.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.beltelio.presentation.app.App

private const val TYPE_NONE = 0
private const val TYPE_CELLULAR = 1
private const val TYPE_WIFI = 2
private const val TYPE_VPN = 3

private val connectivityManager: ConnectivityManager?
    get() = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/**
 * Order decides overlaps: a network reporting both wifi and VPN counts as wifi, and one reporting
 * cellular and VPN counts as cellular.
 */
private val connectionType: Int
    get() {
        val cm = connectivityManager
        val network = cm?.activeNetwork

        // A missing service or missing capabilities fall back to TYPE_NONE.
        return cm?.getNetworkCapabilities(network)?.let { capability ->
            when {
                // ethernet is reported like wifi
                capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TYPE_WIFI
                capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TYPE_CELLULAR
                capability.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> TYPE_VPN
                else -> TYPE_NONE
            }
        } ?: TYPE_NONE
    }

/** Use NetworkStatusRepository instead */
@Deprecated(
    message = "Static function breaks the data flow. Use NetworkStatusRepository"
)
fun hasWifi(): Boolean = connectionType == TYPE_WIFI

/** Use NetworkStatusRepository instead */
@Deprecated(
    message = "Static function breaks the data flow.",
    replaceWith = ReplaceWith("NetworkStatusRepository")
)
/**
 * A VPN-only network also counts as connected.
 */
fun hasAnyConnection(): Boolean = connectionType != TYPE_NONE

/** Use NetworkStatusRepository instead */
@Deprecated(
    message = "Static function breaks the data flow.",
    replaceWith = ReplaceWith("NetworkStatusRepository")
)
fun ifOnline(block: () -> Unit) {
    if (hasAnyConnection()) block()
}

/** Use NetworkStatusRepository instead */
@Deprecated(
    message = "Static function breaks the data flow.",
    replaceWith = ReplaceWith("NetworkStatusRepository")
)
fun ifOffline(block: () -> Unit) {
    if (!hasAnyConnection()) block()
}

/** Use NetworkStatusRepository instead */
@Deprecated(
    message = "Static function breaks the data flow.",
    replaceWith = ReplaceWith("NetworkStatusRepository")
)
/**
 * True only when wifi, ethernet and cellular are all absent, because those are checked first.
 */
fun hasVPN(): Boolean = connectionType == TYPE_VPN
