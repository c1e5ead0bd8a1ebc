/*
 * Adapts a RoleStore to RoleProvider: reads take the store's first emitted set or an empty one,
 * empty updates are dropped, and removal passes straight through.
 */
package com.beltelio.network.roles

import kotlinx.coroutines.flow.firstOrNull
import kotlin.collections.emptySet

class RoleProviderImpl(
    private val roleStore: RoleStore,
) : RoleProvider {
    override suspend fun getRoles(): Set<String> {
        return roleStore.get().firstOrNull() ?: emptySet()
    }

    override suspend fun updateRoles(roles: Set<String>) {
        roles
            .takeUnless { it.isEmpty() }
            ?.let { roleStore.update(it) }
    }

    override suspend fun removeAllRoles() {
        roleStore.removeAll()
    }
}
