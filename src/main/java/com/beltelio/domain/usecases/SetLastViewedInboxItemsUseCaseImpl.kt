/*
 * Passes the given inbox item ids unchanged to InboxDao.setLastViewed; it must run in a coroutine,
 * and an empty list is forwarded as is.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.usecases.SetLastViewedInboxItemsUseCase
import com.beltelio.database.daos.InboxDao

class SetLastViewedInboxItemsUseCaseImpl constructor(
    private val inboxDao: InboxDao,
) : SetLastViewedInboxItemsUseCase {

    override suspend fun invoke(ids: List<Long>) {
        inboxDao.setLastViewed(ids)
    }
}
