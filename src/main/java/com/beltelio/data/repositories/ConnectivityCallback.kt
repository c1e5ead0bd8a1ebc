/*
 * Turns Android network callbacks into NetworkStatus values handed to send. A capability change
 * reports online with transport flags, and losing the network or finding none reports offline with
 * no metadata.
 */
package com.beltelio.data.repositories

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.beltelio.common.models.NetworkStatus

internal class ConnectivityCallback(
    private val send: (NetworkStatus) -> Unit
) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // Flags are passed by position as VPN, Wi-Fi, ethernet; any capability change counts as
        // online, whatever capabilities are present.
        val metadata = NetworkStatus.Metadata(
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        )
        send(
            NetworkStatus(
                isOnline = true,
                metadata = metadata
            )
        )
    }

    override fun onLost(network: Network) {
        send(
            NetworkStatus(
                isOnline = false, metadata = null
            )
        )
    }

    override fun onUnavailable() {
        send(
            NetworkStatus(
                isOnline = false, metadata = null
            )
        )
    }
}
