/*
 * Turns each legacy connectivity broadcast into a NetworkStatus and passes it to the send callback
 * supplied by its owner.
 */
package com.beltelio.data.repositories

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.beltelio.common.models.NetworkStatus

@Suppress("DEPRECATION")
internal class NetworkStatusReceiver(
    private val networkManager: ConnectivityManager,
    private val send: (NetworkStatus) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Without the extra, the status counts as connected.
            val noConnectivity = it.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            // When there is no active network, all three metadata flags come out false; a null
            // intent sends nothing.
            val activeNetwork = networkManager.activeNetworkInfo
            send(NetworkStatus(
                noConnectivity.not(),
                NetworkStatus.Metadata(
                    isVPN = activeNetwork?.type == ConnectivityManager.TYPE_VPN,
                    isWiFi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI,
                    isEthernet = activeNetwork?.type == ConnectivityManager.TYPE_ETHERNET
                )
            ))
        }
    }
}
