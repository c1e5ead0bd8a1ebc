/*
 * Marks one inbox item as read by delegating to the DAO and returns whatever markRead returns.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.MarkInboxItemIdAsReadUseCase
import com.beltelio.database.daos.InboxDao

class MarkInboxItemIdAsReadUseCaseImpl(
    private val inboxDao: InboxDao,
) : MarkInboxItemIdAsReadUseCase {
    override suspend operator fun invoke(id: Long) = inboxDao.markRead(id)
}
