/*
 * Stores the user's roles as one string-set preference and streams them as a Flow that re-emits
 * whenever the DataStore changes.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.beltelio.network.roles.RoleStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoleStoreImpl(private val roleDataStore: DataStore<Preferences>) : RoleStore {

    /**
     * An absent key yields an empty set, so get never emits null.
     */
    private fun getRoles(prefs: Preferences) =
        prefs[userRolesKey] ?: emptySet()

    override fun get(): Flow<Set<String>> =
        roleDataStore.data.map(::getRoles)

    override suspend fun removeAll() {
        // clear() wipes every preference in this DataStore, not just the roles key.
        roleDataStore.edit { it.clear() }
    }

    override suspend fun update(roles: Set<String>) {
        roleDataStore.edit { it[userRolesKey] = roles }
    }

    companion object {
        private val userRolesKey = stringSetPreferencesKey("USER_ROLES")
    }
}
