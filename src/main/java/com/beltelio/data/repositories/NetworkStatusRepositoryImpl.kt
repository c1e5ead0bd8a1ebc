/*
 * Exposes the device's default network as a Flow by registering a ConnectivityCallback for each
 * collector and removing it when collection stops.
 */
package com.beltelio.data.repositories

import android.content.Context
import android.net.ConnectivityManager
import com.beltelio.common.models.NetworkStatus
import com.beltelio.common.repositories.NetworkStatusRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusRepositoryImpl(context: Context) : NetworkStatusRepository {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    /**
     * The unlimited buffer keeps trySend from failing while a collector is slow.
     */
    override fun getNetworkStatus(): Flow<NetworkStatus> = callbackFlow {
        // No capabilities for the active network means nothing is connected, so an offline status
        // without metadata is emitted before any callback runs.
        if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) == null) {
            trySend(NetworkStatus(false, null))
        }
        val callback = ConnectivityCallback {
            trySend(it)
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Runs when the collector is cancelled or the flow closes, so the callback is never left
        // registered.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.buffer(Channel.UNLIMITED)
}
