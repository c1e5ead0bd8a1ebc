/*
 * Counts remote inbox ids not yet marked read, recomputing whenever the DAO's read list or the
 * config emits.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.GetUnreadInboxItemsCountUseCase
import com.beltelio.database.daos.InboxDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetUnreadInboxItemsCountUseCaseImpl(
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val inboxDao: InboxDao,
) : GetUnreadInboxItemsCountUseCase {
    override operator fun invoke(): Flow<Int> =
        combine(
            inboxDao.getRead(),
            getRemoteConfigValuesUseCase()
        ) { readIds, remoteValues ->
            val remoteIds = remoteValues.inbox.map { it.id }
            // Example: remote ids [1, 2, 3] with read [2, 5] gives 2, because read ids absent
            // remotely are ignored and a repeated remote id is counted each time.
            remoteIds.filter { readIds.contains(it).not() }.size
        }
}
