/*
 * Contract for an observable holder of the current, possibly absent, user account.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.UserAccount
import kotlinx.coroutines.flow.Flow

interface UserAccountDao {
    fun get(): Flow<UserAccount?>
    fun set(userAccount: UserAccount?)
}
