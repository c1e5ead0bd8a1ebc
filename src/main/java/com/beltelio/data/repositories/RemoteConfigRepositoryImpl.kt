/*
 * Wraps a FirebaseRemoteConfig instance to supply RemoteConfigValues. Construction applies a fetch
 * interval and in-app defaults, loading fetches and activates fresh values before parsing whatever
 * is active, and a reset clears stored values, reapplies the same settings and then reloads.
 */
package com.beltelio.data.repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.data.remoteconfig.parse
import com.beltelio.data.remoteconfig.toModel
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.tasks.await

class RemoteConfigRepositoryImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : RemoteConfigRepository {

    init {
        prepare(firebaseRemoteConfig)
    }

    private fun prepare(config: FirebaseRemoteConfig) {
        // 7200 seconds is two hours, so fetches within that window reuse cached values instead of
        // contacting the server.
        config.setConfigSettingsAsync(remoteConfigSettings { setMinimumFetchIntervalInSeconds(7200L) })
        config.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override suspend fun loadRemoteConfigValues(): RemoteConfigValues {
        try {
            // Fetch new values
            firebaseRemoteConfig.fetchAndActivate().await()
        } catch (e: Throwable) {
            // The failure is only logged, so the method still returns the currently active or
            // default values.
            Logger.e(e) { "Remote config loading failed" }
        }

        return firebaseRemoteConfig.parse().toModel()
    }

    override suspend fun resetAndLoadRemoteConfigValues(): RemoteConfigValues {
        // Clear all stored values
        firebaseRemoteConfig.reset().await()
        // Configure it again
        prepare(firebaseRemoteConfig)
        // And reload
        return loadRemoteConfigValues()
    }
}
