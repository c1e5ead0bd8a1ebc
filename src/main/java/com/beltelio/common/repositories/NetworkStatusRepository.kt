/*
 * Emits the current network status as a flow.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.NetworkStatus
import kotlinx.coroutines.flow.Flow

interface NetworkStatusRepository {
    fun getNetworkStatus(): Flow<NetworkStatus>
}
