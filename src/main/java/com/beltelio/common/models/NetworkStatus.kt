/*
 * Describes connectivity as an online flag plus optional, nullable connection-type details.
 */
package com.beltelio.common.models

data class NetworkStatus(val isOnline: Boolean, val metadata: Metadata?) {
    data class Metadata(
        val isVPN: Boolean,
        val isWiFi: Boolean,
        val isEthernet: Boolean
    )
}
