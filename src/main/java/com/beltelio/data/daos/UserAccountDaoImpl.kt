/*
 * Holds the current user account in memory as a state flow that starts at null; get exposes it
 * read-only, and set replaces it, including with null.
 */
package com.beltelio.data.daos

import kotlinx.coroutines.flow.asStateFlow
import com.beltelio.common.models.UserAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class UserAccountDaoImpl : UserAccountDao {
    private val stateFlow: MutableStateFlow<UserAccount?> = MutableStateFlow(null)

    override fun get(): Flow<UserAccount?> = stateFlow.asStateFlow()

    override fun set(userAccount: UserAccount?) {
        stateFlow.update { userAccount }
    }
}
