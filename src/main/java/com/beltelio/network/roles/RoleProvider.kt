package com.beltelio.network.roles

/**
 * Callers get a one-shot snapshot of the roles, not a stream of later changes.
 */
interface RoleProvider {
    /** Returns all roles assigned to the authenticated user, if any. */
    suspend fun getRoles(): Set<String>

    /**
     * Update the roles with the [roles] provided, so that subsequent calls
     * to [getRoles] reflect those changes.
     *
     * When the argument is empty, it won't execute update on roles.
     */
    suspend fun updateRoles(roles: Set<String>)

    /**
     * Removes all roles on current session.
     */
    suspend fun removeAllRoles()
}
