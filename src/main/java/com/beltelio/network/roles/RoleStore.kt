package com.beltelio.network.roles

import kotlinx.coroutines.flow.Flow

/**
 * Storage behind RoleProviderImpl; get() is collected once for each getRoles call.
 */
interface RoleStore {
    /** Retrieve roles from the store. */
    fun get(): Flow<Set<String>>

    suspend fun update(roles: Set<String>)

    suspend fun removeAll()
}
