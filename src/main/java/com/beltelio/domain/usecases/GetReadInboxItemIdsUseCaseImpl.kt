/*
 * Exposes the DAO's flow of read inbox item ids unchanged; the unread count reads the same source.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.GetReadInboxItemIdsUseCase
import com.beltelio.database.daos.InboxDao
import kotlinx.coroutines.flow.Flow

class GetReadInboxItemIdsUseCaseImpl(
    private val inboxDao: InboxDao,
) : GetReadInboxItemIdsUseCase {

    override fun invoke(): Flow<List<Long>> {
        return inboxDao.getRead()
    }
}
