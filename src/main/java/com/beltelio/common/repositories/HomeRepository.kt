package com.beltelio.common.repositories

import com.beltelio.common.models.Home
import com.beltelio.common.models.Role
import com.beltelio.common.models.User
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    /**
     * The Flow element is nullable, so a collector must handle a null Home.
     */
    fun getHome(
        accessScope: User.AccessScope,
        homeVariant: String,
        userRoles: List<Role>,
    ): Flow<Home?>
}
