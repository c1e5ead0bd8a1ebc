/*
 * Persists an access, ID and refresh token triple in a Preferences DataStore and exposes it as a
 * flow. Reads yield Tokens only when all three keys are present, while an update always writes the
 * first two and writes the refresh token only when one is supplied.
 */
package com.beltelio.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.network.tokens.TokenStore
import com.beltelio.network.tokens.Tokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TokenStoreImpl(private val tokenDataStore: DataStore<Preferences>) : TokenStore {

    /**
     * Any missing key returns null, so a store holding only access and ID tokens reads as having
     * no tokens at all.
     */
    private fun Preferences.getTokens(): Tokens? {
        val accessToken = this[accessTokenKey] ?: return null
        val idToken = this[idTokenKey] ?: return null
        val refreshToken = this[refreshTokenKey] ?: return null
        return Tokens(
            accessToken = accessToken,
            idToken = idToken,
            refreshToken = refreshToken
        )
    }

    override fun get(): Flow<Tokens?> {
        return tokenDataStore.data.map { it.getTokens() }
    }

    override suspend fun update(accessToken: String, idToken: String, refreshToken: String?) {
        tokenDataStore.edit {
            it[accessTokenKey] = accessToken
            it[idTokenKey] = idToken
            // Without a new refresh token the stored one is kept.
            if (refreshToken != null) {
                it[refreshTokenKey] = refreshToken
            }
        }
    }

    override suspend fun removeAll() {
        // clear() empties the whole DataStore, not only the three keys below.
        tokenDataStore.edit { it.clear() }
    }

    companion object {
        private val accessTokenKey = stringPreferencesKey("ACCESS_TOKEN")
        private val refreshTokenKey = stringPreferencesKey("REFRESH_TOKEN")
        private val idTokenKey = stringPreferencesKey("ID_TOKEN")
    }

}
