package com.beltelio.common.repositories

import com.beltelio.common.models.Home
import com.beltelio.common.models.Role
import com.beltelio.common.models.User
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    /**
     * Emits the home of the given access scope and variant, again whenever it changes.
     */
    fun getHome(
        accessScope: User.AccessScope,
        homeVariant: String?,
        userRoles: List<Role>,
    ): Flow<Home>
}
