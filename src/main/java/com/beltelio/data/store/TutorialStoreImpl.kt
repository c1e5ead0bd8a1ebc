/*
 * Keeps a single tutorial flag in a Preferences DataStore, reading it as a flow and writing it
 * with an edit.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.beltelio.common.store.TutorialStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TutorialStoreImpl(private val dataStore: DataStore<Preferences>) : TutorialStore {

    /**
     * The getter builds a new flow on each access, emits null until the flag has been written
     * once, and runs the upstream mapping on the IO dispatcher.
     */
    override val shouldShowTutorial: Flow<Boolean?> get() {
        return dataStore.data.map {
            it[shouldShowTutorialKey]
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun setShouldShowTutorial(shouldShowTutorial: Boolean) {
        dataStore.edit {
            it[shouldShowTutorialKey] = shouldShowTutorial
        }
    }

    companion object {
        private val shouldShowTutorialKey = booleanPreferencesKey("tutorial_show")
    }

}
