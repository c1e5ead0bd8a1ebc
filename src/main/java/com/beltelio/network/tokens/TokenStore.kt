/*
 * Storage contract for the token set, exposed as a flow of nullable Tokens.
 */
package com.beltelio.network.tokens

import kotlinx.coroutines.flow.Flow

interface TokenStore {
    fun get(): Flow<Tokens?>
    suspend fun update(accessToken: String, idToken: String, refreshToken: String?)
    suspend fun removeAll()
}
