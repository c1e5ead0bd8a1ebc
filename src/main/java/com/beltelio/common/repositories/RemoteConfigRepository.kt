/*
 * Contract with two suspend calls, each returning a RemoteConfigValues snapshot; one is preceded
 * by a reset.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.RemoteConfigValues

interface RemoteConfigRepository {

    suspend fun loadRemoteConfigValues(): RemoteConfigValues
    suspend fun resetAndLoadRemoteConfigValues(): RemoteConfigValues
}
