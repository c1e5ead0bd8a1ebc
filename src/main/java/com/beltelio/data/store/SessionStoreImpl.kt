/*
 * Persists the plan banner's visibility as one boolean preference, read as a Flow on the IO
 * dispatcher and written by a suspending edit.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.beltelio.common.store.SessionStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SessionStoreImpl(private val dataStore: DataStore<Preferences>) : SessionStore {

    // Emits null while no visibility has been stored yet
    override val planBannerVisibilityFlow: Flow<Boolean?> =
        dataStore.data
            .map { it[keyPlanBannerVisibility] }
            .flowOn(Dispatchers.IO)

    override suspend fun setPlanBannerVisibility(visible: Boolean) {
        dataStore.edit {
            // Storing either value ends the null emissions, since the key then exists.
            it[keyPlanBannerVisibility] = visible
        }
    }

    companion object {
        /**
         * Stored values are found by this name, so changing it loses earlier settings.
         */
        private val keyPlanBannerVisibility = booleanPreferencesKey("planBannerVisibility")
    }
}
