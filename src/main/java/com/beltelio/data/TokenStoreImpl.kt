/*
 * Implements TokenStore over a Preferences DataStore, keeping three tokens under fixed keys built
 * in the companion object. get maps every emission of the store's data through getTokens, so
 * collectors receive either a new Tokens or null each time the stored preferences change. Both
 * update and removeAll pass tokenDataStore and a lambda over the preferences to e_2.a.
 */
package com.beltelio.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.d_2
import androidx.datastore.preferences.core.e_2
import com.beltelio.network.tokens.TokenStore
import com.beltelio.network.tokens.Tokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TokenStoreImpl(private val tokenDataStore: DataStore<Preferences>) : TokenStore {

    override fun get(): Flow<Tokens?> {
        return tokenDataStore.data.map { preferences ->
            getTokens(preferences)
        }
    }

    override suspend fun removeAll() {
        e_2.a(tokenDataStore) { preferences ->
            preferences.f()
        }
    }

    override suspend fun update(accessToken: String?, idToken: String?, refreshToken: String?) {
        e_2.a(tokenDataStore) { preferences ->
            preferences.j(accessTokenKey, accessToken)
            preferences.j(idTokenKey, idToken)
            // A null refreshToken leaves any stored refresh token as it is, whereas accessToken
            // and idToken are passed to j even when null.
            refreshToken?.let { token ->
                preferences.j(refreshTokenKey, token)
            }
        }
    }

    private fun getTokens(preferences: Preferences): Tokens? {
        // Builds Tokens only when all three b lookups are non-null, so any single missing value
        // makes the result null.
        return preferences.b(accessTokenKey)?.let { accessToken ->
            preferences.b(idTokenKey)?.let { idToken ->
                preferences.b(refreshTokenKey)?.let { refreshToken ->
                    Tokens(accessToken, idToken, refreshToken)
                }
            }
        }
    }

    companion object {
        private val accessTokenKey = d_2.f("ACCESS_TOKEN")
        private val refreshTokenKey = d_2.f("REFRESH_TOKEN")
        private val idTokenKey = d_2.f("ID_TOKEN")
    }
}
