package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.b_2
import com.beltelio.common.store.SessionStore
import datastore.edit
import flows.flowDispatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SessionStoreImpl(private val dataStore: DataStore<Preferences>) : SessionStore {

    // Emits null while no visibility has been stored yet
    private val planBannerVisibilityFlow: Flow<Boolean?> =
        dataStore.data
            .map { it[keyPlanBannerVisibility] }
            .flowDispatch()

    /**
     * Every call returns the same flow instance built once at construction, not a new pipeline.
     */
    override fun getPlanBannerVisibilityFlow(): Flow<Boolean?> {
        return planBannerVisibilityFlow
    }

    override suspend fun setPlanBannerVisibility(visible: Boolean) {
        // Writing this key makes the visibility flow emit the new value in place of the initial
        // null.
        dataStore.edit {
            it[keyPlanBannerVisibility] = visible
        }
    }

    companion object {
        private val keyPlanBannerVisibility = b_2.a("planBannerVisibility")
    }
}
