/*
 * Declares two suspending calls that return RemoteConfigValues, one of them after a reset.
 */
package com.beltelio.domain.repositories

import com.beltelio.data.preferences.RemoteConfigValues

interface RemoteConfigRepository {

    suspend fun loadRemoteConfigValues(): RemoteConfigValues

    suspend fun resetAndLoadRemoteConfigValues(): RemoteConfigValues
}
