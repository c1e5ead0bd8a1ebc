/*
 * Provides the dashboard as a flow, chosen by the caller's user roles.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.Role
import kotlinx.coroutines.flow.Flow

interface DashboardRepository {
    fun get(userRoles: List<Role>): Flow<Dashboard>
}
