/*
 * Keeps Preferences in memory as a DataStore, where data is a state flow that emits each value
 * updateData stores.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InMemoryDataStore : DataStore<Preferences> {
    override val data = MutableStateFlow(emptyPreferences())
    private val mutex = Mutex()
    /**
     * The mutex makes transforms run one at a time, so two concurrent updates cannot read the same
     * before value and lose a write.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = mutex.withLock {
        val before = data.value
        val after = transform(before)
        data.value = after
        after
    }
}
