package com.beltelio.data.daos

import ck.g0_2
import ck.g_2
import com.beltelio.common.models.UserAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class UserAccountDaoImpl : UserAccountDao {
    private val stateFlow: MutableStateFlow<UserAccount?> = g0_2.a(null)

    override fun get(): Flow<UserAccount?> = g_2.b(stateFlow)

    override fun set(userAccount: UserAccount?) {
        // The lambda ignores the previous value, so this acts as a plain assignment.
        stateFlow.update { userAccount }
    }
}
