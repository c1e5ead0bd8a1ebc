/*
 * Provides network status through the deprecated connectivity broadcast, registering a
 * NetworkStatusReceiver for each collector and forwarding whatever it builds into the Flow.
 */
package com.beltelio.data.repositories

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.beltelio.common.models.NetworkStatus
import com.beltelio.common.repositories.NetworkStatusRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

@Suppress("DEPRECATION")
class NetworkStatusRepositoryLegacyImpl(private val context: Context) : NetworkStatusRepository {
    private val networkManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getNetworkStatus(): Flow<NetworkStatus> = callbackFlow {
        // Each broadcast is pushed through trySend, and the unlimited buffer below stops it from
        // failing on a slow collector.
        val receiver = NetworkStatusReceiver(networkManager) { trySend(it) }
        // The receiver is registered as not exported, so broadcasts from other apps do not reach
        // it.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Unregistering when collection ends keeps the receiver from staying attached to the
        // context.
        awaitClose { context.unregisterReceiver(receiver) }
    }.buffer(Channel.UNLIMITED)
}
